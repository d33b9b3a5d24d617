/*
 * Turns one state object into another.
 */
package functions;

public interface StateTransform {
    Object apply(Object state);
}
