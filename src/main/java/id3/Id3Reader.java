/*
 * Turns an ID3v2 tag held in a byte array into a Metadata list of id/value entries. decode steps
 * over the 10-byte header and any extended header, then walks the frame headers. The optional
 * FramePredicate picks which ids to keep, and kept frames go to frameValue, which yields strings
 * for text frames and byte copies for all other frames.
 */
package id3;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

public final class Id3Reader {
    /**
     * Indexed by a text frame's first byte: values 0 to 3 pick a charset, and any other value
     * leaves the frame as raw bytes.
     */
    private static final Charset[] ENCODINGS = {StandardCharsets.ISO_8859_1, StandardCharsets.UTF_16, StandardCharsets.UTF_16BE, StandardCharsets.UTF_8};
    private final FramePredicate predicate;

    public Id3Reader(FramePredicate predicate) {
        this.predicate = predicate;
    }

    // Reads the frames of an ID3v2.3 or v2.4 tag (null for other versions). Frame sizes are
    // sync-safe in v2.4; a zero byte where a frame id should start is padding and ends the tag.
    public media.Metadata decode(byte[] data, int size) {
        int version = data[3];
        if (version != 3 && version != 4) {
            return null;
        }
        int position = 10;
        if ((data[5] & 0x40) != 0) {
            // The extended header's size leaves out its own four bytes in v2.3 only.
            position += version == 3 ? 4 + readInt(data, 10, 8) : readInt(data, 10, 7);
        }
        ArrayList<media.MetadataEntry> entries = new ArrayList<>();
        while (size - position >= 10 && data[position] != 0) {
            String id = new String(data, position, 4, StandardCharsets.ISO_8859_1);
            // Example: size bytes 00 00 02 01 read as 513 with 8 bits per byte (v2.3) and as 257
            // with 7 bits (v2.4).
            int frameSize = readInt(data, position + 4, version == 3 ? 8 : 7);
            position += 10;
            // A negative or oversized frame would run past size, so decoding stops and keeps the
            // entries gathered so far.
            if (frameSize < 0 || frameSize > size - position) {
                break;
            }
            if (predicate == null || predicate.evaluate(id)) {
                entries.add(new media.MetadataEntry(id, frameValue(id, data, position, frameSize)));
            }
            position += frameSize;
        }
        return new media.Metadata(entries);
    }

    private static Object frameValue(String id, byte[] data, int start, int length) {
        int encoding = length > 0 ? data[start] : -1;
        if (id.charAt(0) != 'T' || id.equals("TXXX") || encoding < 0 || encoding >= ENCODINGS.length) {
            return Arrays.copyOfRange(data, start, start + length);
        }
        String text = new String(data, start + 1, length - 1, ENCODINGS[encoding]);
        int end = text.length();
        // Trailing NUL characters are dropped, so a value ending in one NUL after Title yields
        // just Title.
        while (end > 0 && text.charAt(end - 1) == 0) {
            end--;
        }
        return text.substring(0, end);
    }

    /**
     * Masks each of four bytes to its low bitsPerByte bits and shifts them in, most significant
     * first.
     */
    private static int readInt(byte[] data, int offset, int bitsPerByte) {
        int value = 0;
        for (int i = 0; i < 4; i++) {
            value = (value << bitsPerByte) | (data[offset + i] & ((1 << bitsPerByte) - 1));
        }
        return value;
    }
}
