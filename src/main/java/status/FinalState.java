package status;

/**
 * State subclass that adds nothing beyond the rank kept by State.
 */
public class FinalState extends State {
    public FinalState(int rank) {
        super(rank);
    }
}
