/*
 * Base state carrying an immutable integer rank set at construction.
 */
package status;

public class State {
    public final int rank;

    public State(int rank) {
        this.rank = rank;
    }
}
