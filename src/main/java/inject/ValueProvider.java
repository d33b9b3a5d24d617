package inject;

/**
 * Subtype of InstanceSource that declares no members beyond get.
 */
public interface ValueProvider extends providers.InstanceSource {
}
