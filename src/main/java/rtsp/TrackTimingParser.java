/*
 * Splits an RTP-Info header into per-track entries by comma and each entry into key=value
 * parameters by semicolon. Each url is resolved against the session URI, and the TrackTiming
 * results are collected in header order into a RegularList.
 */
package rtsp;

import android.net.Uri;

import java.util.HashMap;
import java.util.Map;

import checks.Conditions;
import collect.ListBuilder;
import collect.RegularList;
import parsing.MalformedException;

public final class TrackTimingParser {
    public static RegularList parse(Uri sessionUri, String rtpInfo) throws MalformedException {
        ListBuilder timings = new ListBuilder(2);
        for (String track : rtpInfo.split(",")) {
            Map<String, String> parameters = new HashMap<>();
            for (String parameter : track.split(";")) {
                // Splitting only on the first '=' keeps values that contain '=' whole. A bare key
                // maps to an empty string, and a repeated key keeps its last value.
                String[] pair = parameter.split("=", 2);
                parameters.put(pair[0].trim(), pair.length > 1 ? pair[1].trim() : "");
            }
            String url = parameters.get("url");
            String seq = parameters.get("seq");
            String rtpTime = parameters.get("rtptime");
            try {
                // Each track needs a url and at least one of seq or rtptime. The catch turns an
                // IllegalArgumentException, including a NumberFormatException from a non-numeric
                // number, into a MalformedException carrying the whole header.
                Conditions.checkArgument(url != null && (seq != null || rtpTime != null));
                // A missing seq or rtptime is stored as -1.
                timings.add(new TrackTiming(MessageUtil.resolve(sessionUri, url),
                        seq == null ? -1 : Integer.parseInt(seq), rtpTime == null ? -1 : Long.parseLong(rtpTime)));
            } catch (IllegalArgumentException e) {
                throw MalformedException.create("Malformed RTP-Info: " + rtpInfo, e);
            }
        }
        return timings.build();
    }
}
