/*
 * Supplies an instance on each call to get.
 */
package providers;

public interface InstanceSource {
    Object get();
}
