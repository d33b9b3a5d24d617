/*
 * Checked exception for malformed input; instances come only from create, because the constructor
 * is private.
 */
package parsing;

public final class MalformedException extends Exception {
    private MalformedException(String message, Throwable cause) {
        super(message, cause);
    }

    public static MalformedException create(String message, Throwable cause) {
        return new MalformedException(message, cause);
    }
}
