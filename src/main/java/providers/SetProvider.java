/*
 * Holds a set of values together with a raw list of pending entries.
 */
package providers;

import java.util.ArrayList;
import java.util.Set;

public final class SetProvider {
    public Set values;
    public final ArrayList pending = new ArrayList();
}
