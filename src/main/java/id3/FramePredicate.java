/*
 * Decides by frame id whether a frame is kept; Id3Reader keeps every frame when no predicate is
 * given.
 */
package id3;

public interface FramePredicate {
    boolean evaluate(String frameId);
}
