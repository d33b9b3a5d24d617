package inject;

/**
 * Marker subtype of InstanceSource that adds no members of its own.
 */
public interface InstanceProvider extends providers.InstanceSource {
}
