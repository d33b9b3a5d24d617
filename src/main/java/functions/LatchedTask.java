/*
 * A task with a single run action.
 */
package functions;

public interface LatchedTask {
    void run();
}
