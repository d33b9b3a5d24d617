/*
 * delegate starts as the private UNSET marker, which differs from every real value, including
 * null.
 */
package providers;

import support.Guard;

public final class OnceProvider {
    public static final Object UNSET = new Object();
    public Object delegate = UNSET;
    public Guard pending = new Guard();
}
