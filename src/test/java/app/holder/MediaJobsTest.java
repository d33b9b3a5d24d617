/*
 * Robolectric tests for media helpers: a cue resolver over timed cue groups, a manifest XML
 * parser, audio error reporting, ID3 reading from a peekable input, and small jobs run through
 * TaskRunner, including network type tracking. Helpers build byte arrays and ID3 tags in memory so
 * each reader sees exact input.
 */
package app.holder;

import static java.util.Arrays.asList;
import static org.junit.Assert.*;

import android.content.*;
import android.net.*;
import android.os.*;
import android.telephony.*;
import datasource.DataSourceStream;
import java.io.*;
import java.util.*;
import media.*;
import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;
import subtitle.TimedCues;

@RunWith(RobolectricTestRunner.class)
public class MediaJobsTest {
    /**
     * UNSET is Long.MIN_VALUE + 1 and marks an open or unknown time, while END is what
     * nextChangeTime returns when no later change exists.
     */
    static final long UNSET = -9223372036854775807L, END = Long.MIN_VALUE;
    final Object[] got = {null};

    /**
     * Builds resolver kind 11 from start/end pairs, adding them last to first at time 0. Each
     * group's single cue is its pair's index into startEnd (0, 2, 4 ...), so results show which
     * group matched.
     */
    static TypedDelegate cues(long... startEnd) {
        TypedDelegate d = new TypedDelegate(11);
        for (int i = startEnd.length - 2; i >= 0; i -= 2) d.addCues(new TimedCues(collect.FixedList.copyOf(asList(i)), startEnd[i], startEnd[i + 1]), 0);
        return d;
    }

    @Test
    public void cueResolver() {
        TypedDelegate d = cues(0, 4, 10, UNSET), e = cues(0, UNSET, 5, 8, 9, UNSET), f = cues(0, UNSET, 5, 6, 9, UNSET);
        // For d, cue [0] covers 0 to 4 and cue [2] starts at 10 with no end. Time 2 gives [0],
        // times 5 and -1 give nothing, and time 99 gives [2].
        assertEquals(asList(asList(0), asList(), asList(), asList(2)), asList(d.getCuesAt(2), d.getCuesAt(5), d.getCuesAt(-1), d.getCuesAt(99)));
        // Change times are the group bounds 0, 4 and 10, so asking after the last one yields END.
        assertEquals(asList(0L, 4L, 10L, END), asList(d.nextChangeTime(-1), d.nextChangeTime(2), d.nextChangeTime(5), d.nextChangeTime(99)));
        // Asking before the first bound yields UNSET, and otherwise the latest bound at or before
        // the time is returned.
        assertEquals(asList(UNSET, 0L, 4L, 10L), asList(d.previousChangeTime(-1), d.previousChangeTime(3), d.previousChangeTime(5), d.previousChangeTime(99)));
        // At time 15, a group from 12 to 20 is accepted, while groups starting at 11 or 40 return
        // false.
        assertEquals(asList(true, false, false), asList(d.addCues(new TimedCues(null, 12, 20), 15), d.addCues(new TimedCues(null, 11, 30), 15), d.addCues(new TimedCues(null, 40, 50), 15)));
        // A group with an UNSET start is rejected with IllegalArgumentException.
        assertThrows(IllegalArgumentException.class, () -> d.addCues(new TimedCues(null, UNSET, 1), 0));
        d.clear();
        // After clear no change times remain, and findIndex on e for time 5 must give 2.
        assertEquals(asList(END, 2), asList(d.nextChangeTime(0), e.findIndex(5)));
        // Discarding before 7 leaves two entries in e's backing list but one in f's. The only
        // difference is whether the group starting at 5 ends at 8 or at 6, that is, after or
        // before 7.
        e.discardCuesBefore(7);
        f.discardCuesBefore(7);
        assertEquals(asList(2, 1), asList(((List) e.target).size(), ((List) f.target).size()));
    }

    @Test
    public void manifest() throws Exception {
        // Parser kind 0 reads XML into a Manifest tree keeping the root name, attributes, child
        // elements and trimmed text, so " x " becomes "x".
        TypedDelegate parser = new TypedDelegate(0);
        Uri uri = Uri.parse("http://localhost/a.mpd");
        manifest.Manifest m = (manifest.Manifest) parser.parse(uri, xml("<MPD type='static'><P id='1'> x </P><P/></MPD>"));
        assertEquals(asList("MPD", "static", 2, "1", "x"), asList(m.name, m.attributes.get("type"), m.children.size(), m.children.get(0).attributes.get("id"), m.children.get(0).text));
        // An unclosed element raises ParserException, while an IOException from the stream itself
        // reaches the caller as the same object.
        assertThrows(ParserException.class, () -> parser.parse(uri, xml("<MPD><a></MPD>")));
        IOException failure = new IOException();
        InputStream broken = new InputStream() {
            public int read() throws IOException {
                throw failure;
            }
        };
        assertSame(failure, assertThrows(IOException.class, () -> parser.parse(uri, new DataSourceStream(broken))));
    }

    static DataSourceStream xml(String text) {
        return new DataSourceStream(new ByteArrayInputStream(text.getBytes()));
    }

    @Test
    public void audioSinkError() {
        Exception error = new Exception();
        // With a handler, the error is posted to the main looper, so got stays null until the
        // looper idles. The dispatcher with a null handler must never call its listener.
        new TypedDelegate(new audio.AudioRenderer(new events.AudioEventDispatcher(new Handler(Looper.getMainLooper()), x -> got[0] = x)), 0).reportAudioError(error);
        new TypedDelegate(new audio.AudioRenderer(new events.AudioEventDispatcher(null, x -> fail())), 0).reportAudioError(error);
        assertNull(got[0]);
        ShadowLooper.idleMainLooper();
        assertSame(error, got[0]);
        // Each renderer also logs the error under the MediaCodecAudioRenderer tag, giving two
        // entries.
        assertEquals(2, ShadowLog.getLogsForTag("MediaCodecAudioRenderer").size());
    }

    /**
     * Concatenates parts in order: an Integer contributes its low byte, a String its
     * default-charset bytes, and anything else must be a byte[].
     */
    static byte[] bytes(Object... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (Object p : parts) out.writeBytes(p instanceof Integer ? new byte[] {((Integer) p).byteValue()} : p instanceof String ? ((String) p).getBytes() : (byte[]) p);
        return out.toByteArray();
    }

    // An ID3 tag of the given version with one frame per {id, encoding, text, charset}.
    static byte[] tag(int version, String... frames) throws IOException {
        byte[] body = {};
        for (int i = 0; i < frames.length; i += 4) {
            byte[] text = bytes(Integer.valueOf(frames[i + 1]), frames[i + 2].getBytes(frames[i + 3]));
            // Frame header: the 4-byte id, a 4-byte size, then two zero flag bytes. Version 4
            // splits the size into two 7-bit bytes, so the 199-byte UTF-8 title (198 bytes plus
            // the encoding byte) is written as 1 and 71. Version 3 fills only the low byte, so its
            // frames must stay under 256 bytes.
            body = bytes(body, frames[i], 0, 0, version == 4 ? text.length >> 7 : 0, text.length & (version == 4 ? 127 : 255), 0, 0, text);
        }
        // Tag header: "ID3", the version, a zero revision, zero flags, then the body size as a
        // syncsafe value in which only the low two 7-bit bytes are used.
        return bytes("ID3", version, 0, 0, 0, 0, body.length >> 7, body.length & 127, body);
    }

    static List<Object> read(id3.FramePredicate predicate, Object... input) throws IOException {
        byte[] data = bytes(input);
        int[] peek = {0};
        // Reader kind 24 reads ID3 metadata through this peek-only input with the given frame
        // predicate.
        Metadata m = new TypedDelegate(24).readId3Metadata(new extractor.PeekableInput() {
            public void peekFully(byte[] target, int offset, int length) throws IOException {
                // Peeking past the data raises EOFException, as a real input would at its end.
                if (peek[0] + length > data.length) throw new EOFException();
                System.arraycopy(data, peek[0], target, offset, length);
                peek[0] += length;
            }

            public void resetPeekPosition() {
                peek[0] = 0;
            }

            public void advancePeekPosition(int length) {
                peek[0] += length;
            }
        }, predicate, 25);
        // The first value is where peeking stopped, followed by each entry's value, with
        // byte-array values shown as the id plus their text.
        List<Object> values = new ArrayList<>(asList(peek[0]));
        for (MetadataEntry e : m == null ? new ArrayList<MetadataEntry>() : m.entries) values.add(e.value instanceof byte[] ? e.id + new String((byte[]) e.value) : e.value);
        return values;
    }

    @Test
    public void id3() throws IOException {
        byte[] mpeg = bytes(0xFF, 0xFB, 0x90, 0x64, new byte[6]), v3 = tag(3, "TIT2", "0", "Title", "ISO-8859-1", "TPE1", "1", "Ärtist\0", "UTF-16");
        String title = "é".repeat(99);
        byte[] v4 = tag(4, "TIT2", "3", title, "UTF-8", "TPE1", "2", "Artist", "UTF-16BE", "PRIV", "65", "x", "UTF-8");
        // Reading stops at the first non-tag bytes, so the position equals the tag length. Both
        // text frames are decoded, and the trailing UTF-16 terminator is dropped.
        assertEquals(asList(v3.length, "Title", "Ärtist"), read(null, v3, mpeg));
        // The position covers both tags, but only the first tag's frames are returned. For PRIV
        // the value is the raw bytes after the id, so the byte 65 and "x" read as "Ax".
        assertEquals(asList(v4.length + v3.length, title, "Artist", "PRIVAx"), read(null, v4, v3, mpeg));
        // A predicate that rejects TPE1 drops only that frame, and the whole tag is still
        // consumed.
        assertEquals(asList(v3.length, "Title"), read(id -> !id.equals("TPE1"), v3, mpeg));
        // Data with no tag at the start, forty zero bytes, or two bytes too short for a header all
        // give position 0 and no entries.
        assertEquals(asList(asList(0), asList(0), asList(0)), asList(read(null, mpeg), read(null, new byte[40]), read(null, 1, 2)));
        int[] sizes = {0xFFFB9264, 418, 0xFFF39064, 261, 0xFFFF9064, 312, 0x494433FF, -1};
        // frameSize is checked on header/expected-size pairs, and the last pair expects -1.
        for (int i = 0; i < 8; i += 2) assertEquals(sizes[i + 1], extractor.MpegAudioHeaders.frameSize(sizes[i]));
    }

    @Test
    public void taskRunner() {
        Context app = RuntimeEnvironment.getApplication();
        Object event = new sources.SourceEvent();
        // Job 12 hands the event straight to the playback controller.
        new TaskRunner(12, (playback.PlaybackController) x -> got[0] = x, event).run();
        assertSame(event, got[0]);
        // Job 22 stores the context's audio service in the shared AudioState.manager before the
        // callback reads it.
        new TaskRunner(22, app, (AudioCallback) () -> got[0] = audio.AudioState.manager).run();
        assertSame(app.getSystemService(Context.AUDIO_SERVICE), got[0]);
        StateHolder holder = new StateHolder(1, new LooperHandler(Looper.getMainLooper()), x -> got[0] = x);
        // Job 27 applies the transform to the holder's state at once, taking it from 1 to 2, and
        // the listener receives 2 once the main looper idles.
        new TaskRunner(27, holder, (functions.StateTransform) x -> (int) x + 1).run();
        assertEquals(2, holder.state);
        ShadowLooper.idleMainLooper();
        assertEquals(2, got[0]);
        ShadowConnectivityManager connectivity = Shadows.shadowOf(app.getSystemService(ConnectivityManager.class));
        NetworkMonitor monitor = new NetworkMonitor();
        // Job 28 registers the monitor for connectivity broadcasts, and with no active network a
        // broadcast sets networkType to 1.
        new TaskRunner(28, monitor, app).run();
        connectivity.setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        ShadowLooper.idleMainLooper();
        assertEquals(1, monitor.networkType);
        // Wi-Fi, GPRS, then LTE: on API 35 that waits for TelephonyHelper's display info.
        int[] typeSubtypeResult = {1, 0, 2, 0, 1, 3, 0, 13, 3};
        // Each triple is network type, subtype and the expected networkType.
        for (int i = 0; i < 9; i += 3) {
            connectivity.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, typeSubtypeResult[i], typeSubtypeResult[i + 1], true, true));
            // Job 99 runs a ConnectivityReceiver directly, which reads the active network again
            // into monitor.networkType.
            new TaskRunner(99, new receivers.ConnectivityReceiver(monitor, 1), app).run();
            assertEquals(typeSubtypeResult[i + 2], monitor.networkType);
        }
        // Display info with an NR NSA override on subtype 13 moves the monitor to 10 after the
        // looper runs.
        Shadows.shadowOf(app.getSystemService(TelephonyManager.class)).setTelephonyDisplayInfo(ShadowTelephonyManager.createTelephonyDisplayInfo(13, TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA));
        ShadowLooper.idleMainLooper();
        assertEquals(10, monitor.networkType);
    }
}
