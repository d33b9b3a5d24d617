/*
 * Receives each new state value.
 */
package media;

public interface StateListener {
    void onStateChanged(Object state);
}
