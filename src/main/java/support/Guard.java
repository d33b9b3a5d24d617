/*
 * Static helpers that never return normally. They throw IllegalArgumentException with or without a
 * message, or NullPointerException with a message.
 */
package support;

public class Guard {
    public static void illegalArgument(String message) {
        throw new IllegalArgumentException(message);
    }

    public static void nullArgument(String message) {
        throw new NullPointerException(message);
    }

    public static void fail() {
        throw new IllegalArgumentException();
    }
}
