/*
 * Gets an instance for an algorithm from a given security provider.
 */
package crypto;

import java.security.Provider;

public interface EngineWrapper {
    Object getInstance(String algorithm, Provider provider);
}
