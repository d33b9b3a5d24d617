/*
 * Casts its target to f0_2 on every call and passes each value on to it; a target of any other
 * type fails with ClassCastException.
 */
package observers;

import androidx.lifecycle.f0_2;

public class ObserverWrapper implements f0_2 {
    public final Object target;

    public ObserverWrapper(Object target, int kind) {
        this.target = target;
    }

    @Override
    public void a(Object value) {
        ((f0_2) target).a(value);
    }
}
