/*
 * An InstanceSource subtype that adds no methods.
 */
package factory;

public interface InstanceFactory extends providers.InstanceSource {
}
