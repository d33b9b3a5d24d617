/*
 * Robolectric tests for provider and dependency helpers: cipher creation that tries a preferred
 * provider before falling back, future mapping, event store schema provision, small callback jobs,
 * and providers that register late or accept a value only once.
 */
package app.holder;

import static org.junit.Assert.*;

import android.database.DatabaseUtils;
import android.graphics.Typeface;
import com.google.android.datatransport.runtime.scheduling.jobscheduling.JobInfoSchedulerService;
import events.EventDispatcher;
import inject.ValueProvider;
import java.security.*;
import java.util.*;
import java.util.concurrent.CountDownLatch;
import javax.crypto.Cipher;
import javax.crypto.spec.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import persistence.EventStoreSchema;
import providers.*;

@RunWith(RobolectricTestRunner.class)
public class ProviderJobsTest {
    @Test
    public void triesPreferredProvidersThenFallsBack() throws Exception {
        List<Object> tried = new ArrayList<>();
        // Records each provider asked for, where null means the default lookup. Lookup failures
        // are rethrown unchecked so the caller can fall back.
        crypto.EngineWrapper ciphers = (algorithm, provider) -> {
            tried.add(provider);
            try {
                return provider == null ? Cipher.getInstance(algorithm) : Cipher.getInstance(algorithm, provider);
            } catch (GeneralSecurityException e) {
                throw new IllegalStateException(e);
            }
        };
        // An empty provider under the preferred name offers no algorithms, so the lookup through
        // it fails. The cipher still works, which shows creation fell back, and the first attempt
        // used that provider.
        Provider empty = new Provider("GmsCore_OpenSSL", "1", "") {};
        Security.addProvider(empty);
        try {
            Cipher cipher = (Cipher) new TypedDelegate(ciphers, 0).createInstance("AES/GCM/NoPadding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(new byte[16], "AES"), new GCMParameterSpec(128, new byte[12]));
            // GCM output is the 2-byte plaintext plus a 16-byte tag, 18 bytes in all.
            assertEquals(18, cipher.doFinal(new byte[2]).length);
            assertSame(empty, tried.get(0));
        } finally {
            // Removing the provider in finally restores the global Security list for other tests.
            Security.removeProvider("GmsCore_OpenSSL");
        }
    }

    @Test
    public void transformsAndProvidesEventStore() throws Exception {
        // Kind 0 wraps a mapper so that apply returns an already completed future holding the
        // mapped value.
        concurrent.ListenableFuture future = new TypedDelegate((function.Mapper) x -> x + "!", 0).apply("a");
        assertTrue(future.isDone() && future.get().equals("a!"));
        // Kind 4 provides the given context as is, and that provider then feeds kind 0, which
        // builds the event store schema.
        TypedDelegate context = new TypedDelegate(RuntimeEnvironment.getApplication(), 4);
        assertSame(RuntimeEnvironment.getApplication(), context.get());
        EventStoreSchema schema = (EventStoreSchema) new TypedDelegate(context, 0).get();
        assertEquals("com.google.android.datatransport.events", schema.getDatabaseName());
        // A fresh database opens at the current schema version with all three tables empty.
        assertEquals(EventStoreSchema.SCHEMA_VERSION, schema.getWritableDatabase().getVersion());
        for (String table : new String[]{"transport_contexts", "events", "event_metadata"}) {
            assertEquals(0, DatabaseUtils.queryNumEntries(schema.getReadableDatabase(), table));
        }
        schema.close();
    }

    @Test
    public void smallTasksReachTheirCallbacks() {
        Object[] got = new Object[3];
        // Jobs 8, 9 and 11 each pass their argument straight to the callback.
        new TaskRunner(8, (fonts.FontCallback) t -> got[0] = t, Typeface.DEFAULT).run();
        new TaskRunner(9, new bridge.ReplyTask(v -> got[1] = v), "reply").run();
        new TaskRunner(11, (media.ValueConsumer) v -> got[2] = v, 42).run();
        assertArrayEquals(new Object[]{Typeface.DEFAULT, "reply", 42}, got);
        CountDownLatch latch = new CountDownLatch(1);
        functions.LatchedTask failing = () -> { throw new IllegalStateException(); };
        // Job 19 counts the latch down even when its task throws, and the exception still
        // propagates.
        assertThrows(IllegalStateException.class, () -> new TaskRunner(19, failing, latch).run());
        assertEquals(0, latch.getCount());
        JobInfoSchedulerService service = Robolectric.buildService(JobInfoSchedulerService.class).get();
        // Job 13 marks the job finished without asking for a reschedule.
        new TaskRunner(13, service, null).run();
        assertTrue(Shadows.shadowOf(service).getIsJobFinished() && !Shadows.shadowOf(service).getIsRescheduleNeeded());
    }

    @Test
    public void registrationsWaitUntilReady() {
        EventDispatcher dispatcher = new EventDispatcher();
        List<Integer> heard = new ArrayList<>();
        // Job 20 holds back a listener while state is unset. Once state is 0, the next
        // registration delivers 0 to both the waiting listener and the new one, giving 0 and 10.
        new TaskRunner(20, dispatcher, (events.EventListener) heard::add).run();
        assertEquals(List.of(), heard);
        dispatcher.state = 0;
        new TaskRunner(20, dispatcher, (events.EventListener) s -> heard.add(s + 10)).run();
        assertEquals(List.of(0, 10), heard);

        OnceProvider once = new OnceProvider();
        ValueProvider first = () -> "first";
        // Job 25 sets the delegate and clears pending on the first call, and a second call throws
        // IllegalStateException.
        new TaskRunner(25, once, first).run();
        assertTrue(once.delegate == first && once.pending == null);
        Exception refused = assertThrows(IllegalStateException.class, () -> new TaskRunner(25, once, first).run());
        assertEquals("provide() can be called only once.", refused.getMessage());

        SetProvider set = new SetProvider();
        // Job 26 queues the provider in pending while values is null. Once a set exists, it adds
        // the provider's value directly.
        new TaskRunner(26, set, first).run();
        assertEquals(List.of(first), set.pending);
        set.values = new HashSet();
        new TaskRunner(26, set, (ValueProvider) () -> "later").run();
        assertEquals(Set.of("later"), set.values);
    }
}
