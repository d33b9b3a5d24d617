/*
 * Reads ahead without consuming input: peekFully copies bytes from the peek position and moves it
 * on, advancePeekPosition skips forward, and resetPeekPosition moves it back.
 */
package extractor;

import java.io.IOException;

public interface PeekableInput {
    void peekFully(byte[] target, int offset, int length) throws IOException;

    void resetPeekPosition();

    void advancePeekPosition(int length) throws IOException;
}
