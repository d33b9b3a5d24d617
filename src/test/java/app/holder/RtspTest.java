package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.net.Uri;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import collect.FixedList;
import collect.FixedMap;
import rtsp.ResponseHandler;
import rtsp.SessionClient;
import rtsp.TrackTiming;

@RunWith(RobolectricTestRunner.class)
public class RtspTest {
    private final ByteArrayOutputStream out = new ByteArrayOutputStream();
    private final List<String> errors = new ArrayList<>();
    private long startUs = -1;
    private FixedList timings;
    private SessionClient client;
    private ResponseHandler handler;

    @Before
    public void setUp() {
        client = new SessionClient(Uri.parse("rtsp://user:pass@localhost:8554/cam"), "TestAgent",
                (message, error) -> errors.add(error == null ? message : error.getClass().getSimpleName() + ": " + message),
                (start, trackTimings) -> { startUs = start; timings = trackTimings; }, out);
        handler = new ResponseHandler(0, client, null);
        send(4, null, null);
    }

    private void send(int method, String name, String value) {
        FixedMap extra = FixedMap.fromArray(name == null ? 0 : 1, new Object[]{name, value}, null);
        client.sender.send(client.sender.buildRequest(method, client.sessionId, extra, client.uri));
    }

    private String receive(String... lines) {
        out.reset();
        new TaskRunner(5, handler, FixedList.copyOf(Arrays.asList(lines))).run();
        return out.toString();
    }

    private static void assertSent(String sent, String... parts) {
        for (String part : parts) {
            assertTrue(sent, sent.contains(part + "\r\n"));
        }
    }

    @Test
    public void optionsDescribeSetupPlay() {
        assertEquals("DESCRIBE rtsp://localhost:8554/cam RTSP/1.0\r\nCSeq: 1\r\nUser-Agent: TestAgent\r\nAccept: application/sdp\r\n\r\n",
                receive("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE, SETUP, PLAY", ""));
        assertSent(receive("RTSP/1.0 200 OK", "CSeq: 1", "Content-Base: rtsp://localhost:8554/cam/", "", "v=0", "s=cam",
                "a=control:*", "m=video 0 RTP/AVP 96", "a=control:trackID=0", "m=audio 0 RTP/AVP 97", "a=control:trackID=1"),
                "SETUP rtsp://localhost:8554/cam/trackID=0 RTSP/1.0", "CSeq: 2", "Transport: RTP/AVP/TCP;unicast;interleaved=0-1");
        String transport = "Transport: RTP/AVP/TCP;unicast;interleaved=0-1";
        assertSent(receive("RTSP/1.0 200 OK", "CSeq: 2", "Session: 1234;timeout=30", transport, ""),
                "SETUP rtsp://localhost:8554/cam/trackID=1 RTSP/1.0", "CSeq: 3", "Session: 1234", "interleaved=2-3");
        assertEquals(1, client.state);
        assertEquals(30000, client.timeoutMs);
        assertSent(receive("RTSP/1.0 200 OK", "CSeq: 3", "Session: 1234;timeout=30", transport, ""),
                "PLAY rtsp://localhost:8554/cam RTSP/1.0", "CSeq: 4", "Session: 1234", "Range: npt=0.000-");
        receive("RTSP/1.0 200 OK", "CSeq: 4", "Session: 1234", "Range: npt=1.5-",
                "RTP-Info: url=rtsp://localhost:8554/cam/trackID=0;seq=10;rtptime=100,url=trackID=1;seq=20;rtptime=200", "");
        assertEquals(2, client.state);
        assertEquals(1500000, startUs);
        assertEquals(2, timings.size());
        assertEquals(20, ((TrackTiming) timings.get(1)).sequenceNumber);
        out.reset();
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));
        assertSent(out.toString(), "OPTIONS rtsp://localhost:8554/cam RTSP/1.0", "CSeq: 5");
    }

    @Test
    public void unauthorizedRetriesOnceWithDigest() {
        String retry = receive("RTSP/1.0 401 Unauthorized", "CSeq: 0", "WWW-Authenticate: Basic realm=\"cam\"",
                "WWW-Authenticate: Digest realm=\"cam\", nonce=\"abc\", opaque=\"xyz\"", "");
        assertSent(retry, "OPTIONS rtsp://localhost:8554/cam RTSP/1.0", "CSeq: 1", "Authorization: Digest username=\"user\", realm=\"cam\", "
                + "nonce=\"abc\", uri=\"rtsp://localhost:8554/cam\", response=\"acdf4bf4f0b8f3832060f1999da07a53\", opaque=\"xyz\"");
        assertEquals("", receive("RTSP/1.0 401 Unauthorized", "CSeq: 1", "WWW-Authenticate: Basic realm=\"cam\"", ""));
        assertEquals(Arrays.asList("SessionException: OPTIONS 401"), errors);
    }

    @Test
    public void redirects() {
        String describe = receive("RTSP/1.0 301 Moved", "CSeq: 0", "Location: rtsp://other:secret@localhost:8555/cam2", "");
        assertSent(describe, "DESCRIBE rtsp://localhost:8555/cam2 RTSP/1.0", "CSeq: 1");
        assertEquals("other", client.credentials.user);
        receive("RTSP/1.0 302 Found", "CSeq: 1", "");
        send(4, null, null);
        receive("RTSP/1.0 302 Found", "CSeq: 2", "Location: rtsp://localhost:8556/cam3", "");
        assertEquals("", receive("RTSP/1.0 401 Unauthorized", "CSeq: 3", "WWW-Authenticate: Basic realm=\"cam\"", ""));
        assertEquals(Arrays.asList("Redirection without new location.", "SessionException: DESCRIBE 401"), errors);
    }

    @Test
    public void errorReplies() {
        send(10, "Transport", "RTP/AVP;unicast;client_port=5000-5001");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 1", "");
        send(10, "Transport", "RTP/AVP/TCP;unicast;interleaved=0-1");
        receive("RTSP/1.0 461 Unsupported Transport", "CSeq: 2", "");
        receive("RTSP/1.0 404 Not Found", "CSeq: 0", "");
        assertEquals("", receive("RTSP/1.0 200 OK", "CSeq: 99", ""));
        send(10, "Transport", "RTP/AVP/TCP;unicast;interleaved=0-1");
        receive("RTSP/1.0 200 OK", "CSeq: 3", "Transport: RTP/AVP/TCP;unicast;interleaved=0-1", "");
        send(4, null, null);
        assertEquals("", receive("RTSP/1.0 200 OK", "CSeq: 4", "Public: OPTIONS, SETUP, PLAY", ""));
        assertEquals(Arrays.asList("TransportException: SETUP 461", "SessionException: SETUP 461", "SessionException: OPTIONS 404",
                "SessionException: parsing.MalformedException: Missing mandatory session or transport header",
                "DESCRIBE not supported."), errors);
    }

    @Test
    public void serverRequestGets405() {
        client.sessionId = "1234";
        assertEquals("RTSP/1.0 405 Method Not Allowed\r\nCSeq: 7\r\nUser-Agent: TestAgent\r\nSession: 1234\r\n\r\n",
                receive("OPTIONS rtsp://localhost:8554/cam RTSP/1.0", "CSeq: 7", ""));
        out.reset();
        send(4, null, null);
        assertSent(out.toString(), "CSeq: 8");
    }
}
