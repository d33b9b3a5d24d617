/*
 * Always throws: it wraps the message and cause in an unchecked RuntimeException, so rethrow never
 * returns normally.
 */
package id3;

public final class Errors {
    public static void rethrow(String message, Exception cause) {
        throw new RuntimeException(message, cause);
    }
}
