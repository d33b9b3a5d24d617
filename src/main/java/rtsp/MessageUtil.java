/*
 * Static helpers for RTSP text. They map method names numbered from 1, turn user info into
 * Credentials, WWW-Authenticate into AuthInfo, Public into method ids and Session into an id and
 * timeout. They also join relative control URLs onto a base.
 */
package rtsp;

import android.net.Uri;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import checks.Conditions;
import collect.ListBuilder;
import collect.RegularList;
import parsing.MalformedException;

public final class MessageUtil {
    /**
     * Group 1 is the status code, for example 200 from RTSP/1.0 200 OK.
     */
    public static final Pattern STATUS_PATTERN = Pattern.compile("RTSP/1\\.0 (\\d+) .+");
    public static final Pattern REQUEST_PATTERN = Pattern.compile("([A-Z_]+) (.+) RTSP/1\\.0");
    public static final String SEPARATOR = "\r\n";
    private static final List<String> METHODS = Arrays.asList("ANNOUNCE", "DESCRIBE", "GET_PARAMETER", "OPTIONS",
            "PAUSE", "PLAY", "PLAY_NOTIFY", "RECORD", "REDIRECT", "SETUP", "SET_PARAMETER", "TEARDOWN");
    private static final Pattern PARAMETER_PATTERN = Pattern.compile("(\\w+)=(?:\"([^\"]*)\"|([^\\s,]*))");
    private static final Pattern SESSION_PATTERN = Pattern.compile("([\\w$\\-.+]+)(?:;\\s*timeout=(\\d+))?");

    public static String methodName(int method) {
        // The mapping is 1-based: 1 gives ANNOUNCE, 6 gives PLAY and 10 gives SETUP, while 0 or
        // anything above 12 is out of range.
        return METHODS.get(method - 1);
    }

    public static int parseMethod(String name) {
        // The lookup is exact and case-sensitive; the index is checked with
        // Conditions.checkArgument before 1 is added.
        int index = METHODS.indexOf(name);
        Conditions.checkArgument(index >= 0);
        return index + 1;
    }

    public static Credentials parseCredentials(Uri uri) {
        String[] parts = uri.getUserInfo() == null ? null : uri.getUserInfo().split(":", 2);
        // Splits at the first colon only: u:p:q gives user u and password p:q, and no colon gives
        // an empty password.
        return parts == null ? null : new Credentials(parts[0], parts.length > 1 ? parts[1] : "");
    }

    public static AuthInfo parseAuthInfo(String header) throws MalformedException {
        Map<String, String> parameters = new HashMap<>();
        Matcher parameter = PARAMETER_PATTERN.matcher(header);
        while (parameter.find()) {
            // Quoted values come from group 2 and bare ones from group 3; names are lower-cased,
            // and a repeated name keeps its last value.
            parameters.put(parameter.group(1).toLowerCase(Locale.US), parameter.group(2) != null ? parameter.group(2) : parameter.group(3));
        }
        String scheme = header.trim().split("\\s", 2)[0];
        String realm = parameters.get("realm");
        String nonce = parameters.get("nonce");
        if (scheme.equalsIgnoreCase("Basic")) {
            return new AuthInfo(1, realm, null, null);
        }
        // Digest needs both a realm and a nonce, Basic needs neither, and any other scheme is
        // rejected.
        if (!scheme.equalsIgnoreCase("Digest") || realm == null || nonce == null) {
            throw MalformedException.create("Unsupported WWW-Authenticate header: " + header, null);
        }
        return new AuthInfo(2, realm, nonce, parameters.get("opaque"));
    }

    public static RegularList parsePublicMethods(String header) {
        ListBuilder methods = new ListBuilder(12);
        if (header != null) {
            // Every comma-separated name must be known, so OPTIONS, PLAY gives 4 and 6; a null
            // header gives an empty list.
            for (String name : header.split(",")) {
                methods.add(parseMethod(name.trim()));
            }
        }
        return methods.build();
    }

    public static SessionHeader parseSessionHeader(String header) throws MalformedException {
        Matcher matcher = SESSION_PATTERN.matcher(header.trim());
        if (!matcher.matches()) {
            throw MalformedException.create("Malformed Session header: " + header, null);
        }
        String timeout = matcher.group(2);
        // The timeout is given in seconds: abc;timeout=30 gives id abc and 30000 ms, and without a
        // timeout the default is 60000.
        return new SessionHeader(matcher.group(1), timeout == null ? 60000 : Long.parseLong(timeout) * 1000);
    }

    public static Uri resolve(Uri base, String url) {
        if (url == null || url.equals("*")) {
            return base;
        }
        String baseText = base.toString();
        return Uri.parse(url).getScheme() != null ? Uri.parse(url) : Uri.parse(baseText.endsWith("/") ? baseText + url : baseText + "/" + url);
    }
}
