/*
 * Reacts to RTSP replies for a SessionClient: onDescribe fills the client's track list and starts
 * setup, and onPause updates the state and resumes when a seek is pending.
 */
package rtsp;

import android.net.Uri;

import java.util.Map;

public final class ResponseHandler {
    // kind 0: the handler of a client's messages (client); kind 1: a DESCRIBE reply (headers, description)
    public final SessionClient client;
    public final Headers headers;
    public final SessionDescription description;

    public ResponseHandler(int kind, Object first, Object second) {
        client = kind == 0 ? (SessionClient) first : null;
        headers = kind == 1 ? (Headers) first : null;
        description = (SessionDescription) second;
    }

    public void onDescribe(ResponseHandler response) {
        // Track URLs resolve against Content-Base first, then Content-Location, then the client's
        // own URI.
        String base = response.headers.get("Content-Base");
        if (base == null) {
            base = response.headers.get("Content-Location");
        }
        Uri baseUri = base == null ? client.uri : Uri.parse(base);
        client.tracks.clear();
        // Resetting the list and the index makes a repeated DESCRIBE start setup again from the
        // first track.
        client.setupIndex = 0;
        for (Map<String, String> media : response.description.media) {
            // A media section without a control attribute resolves to the base URI itself.
            client.tracks.add(MessageUtil.resolve(baseUri, media.get("control")));
        }
        client.continueSetup();
    }

    public void onPause() {
        client.state = 1;
        // With a seek pending, continueSetup sends PLAY from that position once every track is set
        // up.
        if (client.pendingSeekUs != SessionClient.UNSET) {
            client.continueSetup();
        }
    }
}
