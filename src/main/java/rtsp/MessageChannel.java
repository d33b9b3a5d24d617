/*
 * Writes one RTSP message per call to the output stream, with lines joined by
 * MessageUtil.SEPARATOR, and reports write failures to the client's listener instead of throwing.
 */
package rtsp;

import java.io.IOException;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;

import collect.RegularList;
import text.LineBuilder;

public final class MessageChannel {
    private final SessionClient client;
    private final OutputStream output;

    public MessageChannel(SessionClient client, OutputStream output) {
        this.client = client;
        this.output = output;
    }

    /**
     * The method is synchronized so that messages from different threads never interleave on the
     * stream.
     */
    public synchronized void write(RegularList lines) {
        try {
            output.write(new LineBuilder(MessageUtil.SEPARATOR).join(lines).getBytes(StandardCharsets.UTF_8));
            output.flush();
        } catch (IOException e) {
            SessionClient.dispatchError(client, new SessionException(e));
        }
    }
}
