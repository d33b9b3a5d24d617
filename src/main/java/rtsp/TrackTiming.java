/*
 * Immutable timing for one track taken from RTP-Info: its resolved URI, first sequence number and
 * RTP timestamp, where -1 marks a value that was absent.
 */
package rtsp;

import android.net.Uri;

public final class TrackTiming {
    public final Uri uri;
    public final int sequenceNumber;
    public final long rtpTimestamp;

    public TrackTiming(Uri uri, int sequenceNumber, long rtpTimestamp) {
        this.uri = uri;
        this.sequenceNumber = sequenceNumber;
        this.rtpTimestamp = rtpTimestamp;
    }
}
