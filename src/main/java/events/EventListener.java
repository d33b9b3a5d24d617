/*
 * Receives an integer state.
 */
package events;

public interface EventListener {
    void onEvent(int state);
}
