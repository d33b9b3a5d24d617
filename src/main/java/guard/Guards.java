/*
 * Reports a null non-null parameter by passing a message that names it to the inherited
 * nullArgument.
 */
package guard;

import support.Guard;

public class Guards extends Guard {
    public static void nullParameter(String name) {
        nullArgument("Parameter specified as non-null is null: " + name);
    }
}
