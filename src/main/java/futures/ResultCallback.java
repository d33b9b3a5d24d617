/*
 * Callback that receives either a successful result value or the error that took its place.
 */
package futures;

public interface ResultCallback {
    void onSuccess(Object value);

    void onFailure(Throwable error);
}
