/*
 * Atomic reference that stores null as flow.Sentinels.NULL. getValue maps that sentinel back to
 * null, so callers never see the sentinel.
 */
package states;

import java.util.concurrent.atomic.AtomicReference;

public class StateCell extends AtomicReference<Object> {
    public StateCell(Object value) {
        super(value == null ? flow.Sentinels.NULL : value);
    }

    public Object getValue() {
        Object value = get();
        return value == flow.Sentinels.NULL ? null : value;
    }
}
