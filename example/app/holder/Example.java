/*
 * Robolectric test that runs TypedDelegate through four separate jobs and prints what each
 * returns. It reads notification parameters from a Bundle, stores timed cues and queries them by
 * time, and reads ID3 metadata from a byte array behind a PeekableInput. Last, through TaskRunner
 * and ResponseHandler, it feeds a canned OPTIONS reply to an RTSP SessionClient whose output goes
 * to a byte buffer.
 */
package app.holder;

import android.net.Uri;
import android.os.Bundle;

import java.io.ByteArrayOutputStream;
import java.io.EOFException;
import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import collect.FixedList;
import collect.FixedMap;
import media.MetadataEntry;
import rtsp.ResponseHandler;
import rtsp.SessionClient;
import subtitle.TimedCues;

@RunWith(RobolectricTestRunner.class)
public class Example {
    @Test
    public void run() throws Exception {
        Bundle bundle = new Bundle();
        bundle.putString("gcm.notification.title", "Hello");
        bundle.putString("gcm.n.light_settings", "[\"#00FF00\", 100, 200]");
        TypedDelegate params = new TypedDelegate(bundle);
        // The title is stored under the gcm.notification prefix but requested with the gcm.n
        // prefix, and the light settings are given as JSON array text.
        System.out.println("title: " + params.getParam("gcm.n.title") + ", lights: " + Arrays.toString(params.getLightSettings()));

        TypedDelegate cues = new TypedDelegate(11);
        cues.addCues(new TimedCues(FixedList.copyOf(Arrays.asList("first line")), 0, 2000000), 0);
        cues.addCues(new TimedCues(FixedList.copyOf(Arrays.asList("second line")), 3000000, 5000000), 0);
        // Cue times are in microseconds, per the printed labels: 1,000,000 falls inside the first
        // cue's 0 to 2,000,000 span, and 2,500,000 lies in the gap before the second cue starts at
        // 3,000,000.
        System.out.println("cues at 1 s: " + cues.getCuesAt(1000000) + ", next change after 2.5 s: " + cues.nextChangeTime(2500000));

        // A ten-byte ID3 header declares 15 bytes after it, which is one TIT2 frame made of a
        // 10-byte frame header and a 5-byte body, so the array is 25 bytes long.
        byte[] tag = {'I', 'D', '3', 3, 0, 0, 0, 0, 0, 15, 'T', 'I', 'T', '2', 0, 0, 0, 5, 0, 0, 0, 'S', 'o', 'n', 'g'};
        // A one-element array, so the anonymous input below can move this shared peek position.
        int[] peek = {0};
        media.Metadata metadata = new TypedDelegate(24).readId3Metadata(new extractor.PeekableInput() {
            public void peekFully(byte[] target, int offset, int length) throws EOFException {
                // A peek past the array's end throws EOFException instead of copying a partial
                // read.
                if (peek[0] + length > tag.length) throw new EOFException();
                System.arraycopy(tag, peek[0], target, offset, length);
                peek[0] += length;
            }

            public void resetPeekPosition() {
                peek[0] = 0;
            }

            public void advancePeekPosition(int length) {
                peek[0] += length;
            }
        }, null, 4);
        for (MetadataEntry entry : metadata.entries) {
            System.out.println("ID3 " + entry.id + ": " + entry.value);
        }

        ByteArrayOutputStream out = new ByteArrayOutputStream();
        SessionClient client = new SessionClient(Uri.parse("rtsp://localhost:8554/cam"), "Example",
                (message, error) -> System.out.println("RTSP error: " + message), (startUs, timings) -> { }, out);
        client.sender.send(client.sender.buildRequest(4, null, FixedMap.fromArray(0, new Object[0], null), client.uri));
        // Clears the request bytes written so far, so the print shows only what the client writes
        // after it handles the reply.
        out.reset();
        // The reply lines end with an empty string, the blank line that closes an RTSP header
        // block.
        new TaskRunner(5, new ResponseHandler(0, client, null),
                FixedList.copyOf(Arrays.asList("RTSP/1.0 200 OK", "CSeq: 0", "Public: OPTIONS, DESCRIBE", ""))).run();
        System.out.print("after the OPTIONS reply the client sends:\n" + out);
    }
}
