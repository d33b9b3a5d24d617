/*
 * Shared constant for the initial state, a plain State of rank 0.
 */
package status;

public final class States {
    public static final State INITIAL = new State(0);
}
