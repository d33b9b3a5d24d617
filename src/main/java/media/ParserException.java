/*
 * Checked IOException for malformed media input; malformed is a factory that builds the same thing
 * as the constructor.
 */
package media;

import java.io.IOException;

public final class ParserException extends IOException {
    public ParserException(String message, Throwable cause) {
        super(message, cause);
    }

    public static ParserException malformed(String message, Throwable cause) {
        return new ParserException(message, cause);
    }
}
