/*
 * Receives an authentication result as an untyped object through deliver.
 */
package app.holder;

public interface AuthResultSink {
    void deliver(Object result);
}
