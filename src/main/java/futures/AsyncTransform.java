/*
 * Turns an input into a future result.
 */
package futures;

public interface AsyncTransform {
    concurrent.ListenableFuture apply(Object input);
}
