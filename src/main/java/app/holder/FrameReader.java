/*
 * An ImageReaderSource subtype that adds no methods.
 */
package app.holder;

public interface FrameReader extends core.ImageReaderSource {
}
