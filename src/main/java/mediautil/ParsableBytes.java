/*
 * Cursor over a byte array with a read position and a limit; reads are big-endian and advance the
 * position.
 */
package mediautil;

import java.util.Arrays;

public final class ParsableBytes {
    public byte[] data;
    public int position;
    public int limit;

    public ParsableBytes(int limit) {
        data = new byte[limit];
        this.limit = limit;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setLimit(int limit) {
        this.limit = limit;
    }

    public int bytesLeft() {
        return limit - position;
    }

    public void skipBytes(int count) {
        position += count;
    }

    /**
     * Grows the array and keeps its contents; position and limit stay as they are.
     */
    public void ensureCapacity(int capacity) {
        if (data.length < capacity) {
            data = Arrays.copyOf(data, capacity);
        }
    }

    public int readUnsignedInt24() {
        // Java evaluates operands left to right, so the bytes 01 02 03 give 0x010203.
        return (readByte() << 16) | (readByte() << 8) | readByte();
    }

    public int readInt() {
        return (readByte() << 24) | readUnsignedInt24();
    }

    public int readSynchSafeInt() {
        // Builds the value in seven-bit steps: the bytes 00 00 02 01 give 257.
        return (readByte() << 21) | (readByte() << 14) | (readByte() << 7) | readByte();
    }

    /**
     * Each byte is masked to 0..255; reads ignore limit, which only bytesLeft uses.
     */
    private int readByte() {
        return data[position++] & 0xFF;
    }
}
