/*
 * State subclass with no members of its own, only a rank.
 */
package status;

public class RankedState extends State {
    public RankedState(int rank) {
        super(rank);
    }
}
