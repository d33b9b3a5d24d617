/*
 * User name and password taken from the user info of an RTSP URI.
 */
package rtsp;

public final class Credentials {
    public final String user;
    public final String password;

    public Credentials(String user, String password) {
        this.user = user;
        this.password = password;
    }
}
