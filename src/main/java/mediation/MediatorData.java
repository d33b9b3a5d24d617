/*
 * Keeps d0_2 sources in a LinkedTable and counts calls to f; only on the first call does it run
 * source.a.f(source) for each entry.
 */
package mediation;

import androidx.lifecycle.d0_2;
import androidx.lifecycle.f0_2;
import linked.LinkedTable;
import linked.TableEntry;

public class MediatorData extends androidx.lifecycle.e0_2 {
    public final LinkedTable sources = new LinkedTable();
    public int activeCount;

    // The first observer plugs the sources in.
    @Override
    public void f(f0_2 observer) {
        super.f(observer);
        // The count is compared before it is incremented, so only the step from 0 to 1 runs the
        // loop.
        if (activeCount++ == 0) {
            for (TableEntry entry = sources.start; entry != null; entry = entry.next) {
                d0_2 source = (d0_2) entry.value;
                source.a.f(source);
            }
        }
    }
}
