/*
 * Computes the byte length of an MPEG audio frame from its 32-bit header, picking a sample rate
 * and a bitrate table from the header's bit fields.
 */
package extractor;

public final class MpegAudioHeaders {
    private static final int[] SAMPLE_RATES = {44100, 48000, 32000};
    // Bitrates in kbit/s for indices 1 to 14.
    private static final int[] MPEG1_LAYER1 = {32, 64, 96, 128, 160, 192, 224, 256, 288, 320, 352, 384, 416, 448};
    private static final int[] MPEG1_LAYER2 = {32, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320, 384};
    private static final int[] MPEG1_LAYER3 = {32, 40, 48, 56, 64, 80, 96, 112, 128, 160, 192, 224, 256, 320};
    private static final int[] MPEG2_LAYER1 = {32, 48, 56, 64, 80, 96, 112, 128, 144, 160, 176, 192, 224, 256};
    private static final int[] MPEG2_LAYER23 = {8, 16, 24, 32, 40, 48, 56, 64, 80, 96, 112, 128, 144, 160};

    // The size in bytes of the frame these four header bytes start; -1 when they are no valid
    // MPEG audio header (free-format bitrates included).
    public static int frameSize(int header) {
        // Bit fields, counted from bit 0: version at 19-20, layer at 17-18, bitrate index at
        // 12-15, sample rate index at 10-11, padding at 9; the top 11 bits are the sync.
        int version = (header >>> 19) & 3;
        int layer = (header >>> 17) & 3;
        int bitrateIndex = (header >>> 12) & 15;
        int sampleRateIndex = (header >>> 10) & 3;
        // Rejects a missing 11-bit sync, the reserved version 1 and layer 0, bitrate index 0 (free
        // format) and 15, and sample rate index 3.
        if ((header & 0xFFE00000) != 0xFFE00000 || version == 1 || layer == 0 || bitrateIndex == 0 || bitrateIndex == 15 || sampleRateIndex == 3) {
            return -1;
        }
        // version: 3 MPEG-1, 2 MPEG-2, 0 MPEG-2.5; layer: 3 I, 2 II, 1 III
        boolean mpeg1 = version == 3;
        // MPEG-2 halves and MPEG-2.5 quarters the base rate, so index 0 gives 44100, 22050 or
        // 11025.
        int sampleRate = SAMPLE_RATES[sampleRateIndex] >> (mpeg1 ? 0 : version == 2 ? 1 : 2);
        int padding = (header >>> 9) & 1;
        // Bitrate indexes 1 to 14 map to array positions 0 to 13.
        int[] bitrates = layer == 3 ? (mpeg1 ? MPEG1_LAYER1 : MPEG2_LAYER1) : !mpeg1 ? MPEG2_LAYER23 : layer == 2 ? MPEG1_LAYER2 : MPEG1_LAYER3;
        int bitrate = bitrates[bitrateIndex - 1] * 1000;
        if (layer == 3) {
            return (12 * bitrate / sampleRate + padding) * 4;
        }
        // Header 0xFFFB9064 decodes to version 3, layer 1 (III), bitrate index 9 (128000), sample
        // rate 44100 and no padding, so 144 * 128000 / 44100 gives 417 bytes after integer
        // division.
        return (layer == 1 && !mpeg1 ? 72 : 144) * bitrate / sampleRate + padding;
    }
}
