/*
 * Robolectric tests for notification parameters read from a Bundle, localized string lookup from
 * resources, and messaging jobs run through TaskRunner that complete intents, tokens and app
 * deletion.
 */
package app.holder;

import static org.junit.Assert.*;

import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import com.google.android.gms.tasks.TaskCompletionSource;
import instances.InstanceRegistry;
import java.util.Set;
import java.util.concurrent.CountDownLatch;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

@RunWith(RobolectricTestRunner.class)
public class MessagingJobsTest {
    /**
     * Wraps alternating key/value strings in a Bundle and returns the parameter reader over it.
     */
    static TypedDelegate params(String... pairs) {
        Bundle bundle = new Bundle();
        for (int i = 0; i < pairs.length; i += 2) bundle.putString(pairs[i], pairs[i + 1]);
        return new TypedDelegate(bundle);
    }

    @Test
    public void readsNotificationParams() {
        TypedDelegate p = params("gcm.n.title", "a", "gcm.notification.body", "b", "gcm.n.count", "abc", "gcm.n.on", "1",
                "gcm.n.set", "TRUE", "gcm.n.event_time", "123", "gcm.notification.e", "1", "google.c.a.e", "1", "from", "me",
                "gcm.n.light_settings", "[\"#FF0000\",1,2]", "gcm.n.vibrate_timings", "[1,2]");
        // Both the gcm.n. and gcm.notification. spellings are found, so asking for gcm.n.body
        // finds the value stored as gcm.notification.body.
        assertEquals("ab", p.getParam("gcm.n.title") + p.getParam("gcm.n.body"));
        // A non-numeric count gives null rather than throwing.
        assertNull(p.getIntParam("gcm.n.count"));
        // Booleans accept "1" and "TRUE", and a missing key reads as false.
        assertTrue(p.getBooleanParam("gcm.n.on") && p.getBooleanParam("gcm.n.set") && !p.getBooleanParam("gcm.n.x"));
        assertEquals(Long.valueOf(123), p.getEventTime());
        // Light settings are a colour string plus two ints, and "#FF0000" becomes 0xFFFF0000 with
        // full alpha added.
        assertArrayEquals(new int[]{0xFFFF0000, 1, 2}, p.getLightSettings());
        assertArrayEquals(new long[]{1, 2}, p.getVibrateTimings());
        // Only keys outside the gcm.n. and gcm.notification. namespaces survive filtering, so
        // google.c.a.e and from remain.
        assertEquals(Set.of("google.c.a.e", "from"), p.filterCustomKeys().keySet());
        // p carries gcm.notification.e set to 1, which sets the flag, while an empty bundle does
        // not.
        assertTrue(TypedDelegate.hasNotificationFlag((Bundle) p.target) && !TypedDelegate.hasNotificationFlag(new Bundle()));
        // Light settings with too few entries, or with a black colour, yield null.
        assertNull(params("gcm.n.light_settings", "[\"#FF0000\",1]").getLightSettings());
        assertNull(params("gcm.n.light_settings", "[\"#000000\",1,2]").getLightSettings());
        // A null Bundle is rejected at construction with NullPointerException.
        assertThrows(NullPointerException.class, () -> new TypedDelegate((Bundle) null));
    }

    @Test
    public void localizesFromResources() {
        Resources res = RuntimeEnvironment.getApplication().getResources();
        String app = RuntimeEnvironment.getApplication().getPackageName(), k = "gcm.n.t", key = k + "_loc_key";
        String name = "confirm_device_credential_password";
        // A literal value wins over its _loc_key. Otherwise the key names a string resource in the
        // given package, found here as "Use password".
        assertEquals("lit", params(k, "lit", key, name).getLocalizedString(res, app, k));
        assertEquals("Use password", params(key, name).getLocalizedString(res, app, k));
        // A resource name that does not exist gives null instead of throwing.
        assertNull(params(key, "none").getLocalizedString(res, app, k));
        // The framework's fileSizeSuffix is "%1$s %2$s".
        assertEquals("5 MB", params(key, "fileSizeSuffix", k + "_loc_args", "[5,\"MB\"]").getLocalizedString(res, "android", k));
    }

    @Test
    public void messagingTasksHandOn() {
        Intent intent = new Intent();
        Object[] got = {null};
        // Job 6 passes the intent to the handler unchanged.
        new TaskRunner(6, (messaging.IntentHandler) i -> got[0] = i, intent).run();
        assertSame(intent, got[0]);
        TaskCompletionSource ok = new TaskCompletionSource(), failed = new TaskCompletionSource();
        Exception error = new Exception();
        // Job 7 completes the source with the returned token, or fails it with the exception the
        // token task threw.
        new TaskRunner(7, (messaging.TokenTask) () -> "token", ok).run();
        new TaskRunner(7, (messaging.TokenTask) () -> { throw error; }, failed).run();
        assertEquals("token", ok.getTask().getResult());
        assertSame(error, failed.getTask().getException());
        CountDownLatch latch = new CountDownLatch(1);
        // Job 23 counts the latch down and adds the intent to the background service's shared
        // list.
        new TaskRunner(23, intent, latch).run();
        assertEquals(0, latch.getCount());
        assertTrue(io.flutter.plugins.firebase.messaging.FlutterFirebaseMessagingBackgroundService.f0.intents.contains(intent));
    }

    @Test
    public void deletesNamedAppInstance() {
        InstanceRegistry.INSTANCES.put("main", new apps.AppInstance());
        InstanceRegistry.INSTANCES.put("bad", "not an app");
        TaskCompletionSource[] done = {new TaskCompletionSource(), new TaskCompletionSource(), new TaskCompletionSource()};
        // Job 21 deletes the named app instance. An AppInstance is removed and succeeds with null,
        // an unknown name also succeeds, and a non-app entry stays and fails with
        // ClassCastException.
        new TaskRunner(21, "main", done[0]).run();
        new TaskRunner(21, "unknown", done[1]).run();
        new TaskRunner(21, "bad", done[2]).run();
        assertEquals(Set.of("bad"), InstanceRegistry.INSTANCES.keySet());
        // The registry is static, so clearing it keeps other tests from seeing these entries.
        InstanceRegistry.INSTANCES.clear();
        assertTrue(done[0].getTask().isSuccessful() && done[1].getTask().isSuccessful() && done[0].getTask().getResult() == null);
        assertTrue(done[2].getTask().getException() instanceof ClassCastException);
    }
}
