/*
 * Receives each new value, or an error.
 */
package core;

public interface DataObserver {
    void onNewData(Object value);

    void onError(Throwable error);
}
