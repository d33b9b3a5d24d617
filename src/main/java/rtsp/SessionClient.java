/*
 * Holds the state of one RTSP session and drives its setup. continueSetup sends SETUP for each
 * track in turn and then PLAY, one request per call, through the shared MessageSender and
 * MessageChannel.
 */
package rtsp;

import android.net.Uri;
import android.util.SparseArray;

import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import collect.FixedMap;

public final class SessionClient {
    /**
     * Sentinel for pendingSeekUs meaning no seek is pending, in which case PLAY starts at 0.
     */
    public static final long UNSET = -9223372036854775807L;
    public final MessageSender sender = new MessageSender();
    /**
     * Holds requests keyed by their CSeq number; MessageSender.send fills it.
     */
    public final SparseArray pendingRequests = new SparseArray();
    public final SessionListener listener;
    public final PlaybackListener playbackListener;
    public final MessageChannel channel;
    public final String userAgent;
    public final List<Uri> tracks = new ArrayList<>();
    public int setupIndex;
    public int state;
    public Uri uri;
    public Credentials credentials;
    public boolean authRequested;
    public AuthInfo authInfo;
    public String sessionId;
    public long timeoutMs = 60000;
    public KeepAlive keepAlive;
    public long pendingSeekUs = UNSET;

    public SessionClient(Uri uri, String userAgent, SessionListener listener, PlaybackListener playbackListener, OutputStream output) {
        this.uri = uri;
        this.userAgent = userAgent;
        this.listener = listener;
        this.playbackListener = playbackListener;
        credentials = MessageUtil.parseCredentials(uri);
        channel = new MessageChannel(this, output);
        // MessageSender casts target to SessionClient, so target must be set before any request is
        // built.
        sender.target = this;
    }

    public void continueSetup() {
        if (setupIndex < tracks.size()) {
            // Each track gets a pair of interleaved channels: track 0 uses 0-1 and track 1 uses
            // 2-3.
            String channels = 2 * setupIndex + "-" + (2 * setupIndex + 1);
            sender.send(sender.buildRequest(10, sessionId, FixedMap.fromArray(1,
                    new Object[]{"Transport", "RTP/AVP/TCP;unicast;interleaved=" + channels}, null), tracks.get(setupIndex++)));
            return;
        }
        long startUs = pendingSeekUs == UNSET ? 0 : pendingSeekUs;
        // The start is written in seconds with three decimals under Locale.US, so 1500000 us gives
        // npt=1.500-.
        sender.send(sender.buildRequest(6, sessionId, FixedMap.fromArray(1,
                new Object[]{"Range", String.format(Locale.US, "npt=%.3f-", startUs / 1e6)}, null), uri));
    }

    public static void dispatchError(SessionClient client, SessionException error) {
        client.listener.onSessionError(error.getMessage(), error);
    }
}
