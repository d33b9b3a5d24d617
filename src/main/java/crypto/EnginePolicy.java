/*
 * Creates an instance for an algorithm name.
 */
package crypto;

public interface EnginePolicy {
    Object createInstance(String algorithm);
}
