/*
 * Keeps sessions in insertion order and drops one on handleClosed; closing a session not in the
 * set does nothing.
 */
package app.holder;

import java.util.LinkedHashSet;
import java.util.Set;

public final class SessionTracker {
    public final Set<SyncSession> sessions = new LinkedHashSet<>();

    public void handleClosed(SyncSession session) {
        sessions.remove(session);
    }
}
