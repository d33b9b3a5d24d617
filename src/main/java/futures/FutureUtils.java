/*
 * immediate returns a future that is already completed with the given value.
 */
package futures;

public final class FutureUtils {
    public static concurrent.ListenableFuture immediate(Object value) {
        Completer future = new Completer();
        future.set(value);
        return future;
    }
}
