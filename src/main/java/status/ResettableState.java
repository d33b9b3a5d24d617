/*
 * State subclass that only forwards its rank to State.
 */
package status;

public class ResettableState extends State {
    public ResettableState(int rank) {
        super(rank);
    }
}
