/*
 * Holds an RTSP authentication challenge and builds the matching Authorization header value:
 * scheme 1 gives Basic, and any other scheme gives Digest with the realm, the nonce and an
 * optional opaque.
 */
package rtsp;

import android.net.Uri;
import android.util.Base64;

import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class AuthInfo {
    public final int scheme;
    public final String realm;
    public final String nonce;
    public final String opaque;

    public AuthInfo(int scheme, String realm, String nonce, String opaque) {
        this.scheme = scheme;
        this.realm = realm;
        this.nonce = nonce;
        this.opaque = opaque;
    }

    public String authorization(Credentials credentials, int method, Uri uri) {
        if (scheme == 1) {
            // NO_WRAP keeps the Base64 text on one line; a line break would split the header.
            byte[] userPass = (credentials.user + ":" + credentials.password).getBytes(StandardCharsets.UTF_8);
            return "Basic " + Base64.encodeToString(userPass, Base64.NO_WRAP);
        }
        // The Digest response is md5(ha1:nonce:ha2), where ha1 covers the user, realm and
        // password, and ha2 covers the method name and URI.
        String ha1 = md5(credentials.user + ":" + realm + ":" + credentials.password);
        String ha2 = md5(MessageUtil.methodName(method) + ":" + uri);
        String header = String.format("Digest username=\"%s\", realm=\"%s\", nonce=\"%s\", uri=\"%s\", response=\"%s\"",
                credentials.user, realm, nonce, uri, md5(ha1 + ":" + nonce + ":" + ha2));
        return opaque == null ? header : header + ", opaque=\"" + opaque + "\"";
    }

    private static String md5(String text) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            // Signum 1 reads the digest as unsigned, and %032x pads it with leading zeros to 32
            // lowercase hex digits.
            return String.format("%032x", new BigInteger(1, digest));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
