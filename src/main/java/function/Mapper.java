/*
 * Maps one object to another.
 */
package function;

public interface Mapper {
    Object apply(Object input);
}
