/*
 * Receives a successful result value through success.
 */
package bridge;

public interface MethodResult {
    void success(Object value);
}
