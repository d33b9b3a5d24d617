/*
 * Accepts one value of any type.
 */
package media;

public interface ValueConsumer {
    void accept(Object value);
}
