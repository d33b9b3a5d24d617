/*
 * Holds one MethodResult and nothing else.
 */
package bridge;

public final class ReplyTask {
    public final MethodResult result;

    public ReplyTask(MethodResult result) {
        this.result = result;
    }
}
