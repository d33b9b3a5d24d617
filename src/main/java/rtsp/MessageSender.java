/*
 * Builds and sends RTSP requests for the SessionClient held in target. buildRequest assembles
 * headers with a fresh CSeq and any Authorization header. send records the request by CSeq and
 * writes it. retryLast resends the last request with a new CSeq and the current credentials.
 */
package rtsp;

import android.net.Uri;

import java.util.Iterator;

import collect.FixedList;
import collect.FixedMap;
import collect.ListBuilder;
import text.LineBuilder;

public final class MessageSender {
    // as the client's sender: next CSeq, target the client; as a response: status, headers, target the body
    public int number;
    public Headers headers;
    public Object target;
    private PendingRequest last;

    public PendingRequest buildRequest(int method, String sessionId, FixedMap extraHeaders, Uri uri) {
        SessionClient client = (SessionClient) target;
        Uri requestUri = uri.getUserInfo() == null ? uri
                : uri.buildUpon().encodedAuthority(uri.getHost() + (uri.getPort() == -1 ? "" : ":" + uri.getPort())).build();
        // number starts at 0, so successive requests get 0, 1, 2 and so on.
        LineBuilder builder = new LineBuilder(client.userAgent, sessionId, number++);
        if (client.credentials != null && client.authInfo != null) {
            builder.add("Authorization", client.authInfo.authorization(client.credentials, method, requestUri));
        }
        Iterator names = extraHeaders.keySet().cursor();
        while (names.hasNext()) {
            String name = (String) names.next();
            builder.add(name, extraHeaders.get(name));
        }
        return new PendingRequest(method, requestUri, new Headers(builder), extraHeaders);
    }

    public void send(PendingRequest request) {
        SessionClient client = (SessionClient) target;
        Headers requestHeaders = request.headers;
        // The request is stored under its CSeq before writing; that header must hold a decimal
        // integer, or parseInt throws.
        client.pendingRequests.put(Integer.parseInt(requestHeaders.get("CSeq")), request);
        ListBuilder lines = new ListBuilder(8);
        lines.add(MessageUtil.methodName(request.method) + " " + request.uri + " RTSP/1.0");
        Iterator names = requestHeaders.values.map.keySet().cursor();
        while (names.hasNext()) {
            String name = (String) names.next();
            FixedList values = requestHeaders.values.get(name);
            for (int i = 0; i < values.size(); i++) {
                lines.add(name + ": " + values.get(i));
            }
        }
        // The two empty entries end the message with the blank line that closes the header block.
        lines.add("").add("");
        last = request;
        client.channel.write(lines.build());
    }

    public void retryLast() {
        send(buildRequest(last.method, last.headers.get("Session"), last.extraHeaders, last.uri));
    }
}
