/*
 * Computes a value and may throw any checked exception.
 */
package messaging;

public interface TokenTask {
    Object compute() throws Exception;
}
