/*
 * Forwards every value it receives through a to its mediator's setValue.
 */
package mediation;

public class SourceObserver implements androidx.lifecycle.f0_2 {
    public final MediatorData mediator;

    public SourceObserver(MediatorData mediator, int kind) {
        this.mediator = mediator;
    }

    @Override
    public void a(Object value) {
        mediator.setValue(value);
    }
}
