/*
 * Robolectric tests for camera helpers reached through TypedDelegate and TaskRunner, where the
 * integer argument selects the job that runs. A recording proxy stands in for FrameReader. Tests
 * set public fields directly, run one job, then check collaborators and the recorded calls.
 */
package app.holder;

import static org.junit.Assert.*;

import android.graphics.Rect;
import android.os.HandlerThread;
import android.util.Size;
import capture.*;
import core.*;
import futures.Completer;
import java.lang.reflect.*;
import java.util.*;
import java.util.concurrent.*;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class CameraJobsTest {
    /**
     * Names of the proxy methods that were called, used to check forwarding and closing.
     */
    Set<String> calls = new HashSet<>();
    Object[] relay = {null};
    ImageFrame next;
    /**
     * The proxy keeps the previous argument array when a method takes none, so after a listener is
     * registered relay[0] still holds it. Int methods return 0 and all others return next, which
     * is null until a test sets it.
     */
    FrameReader inner = (FrameReader) Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{FrameReader.class}, (p, m, a) -> {
        calls.add(m.getName());
        relay = a == null ? relay : a;
        return m.getReturnType() == int.class ? 0 : next;
    });

    /**
     * Builds one CameraIdentity per id, each holding a one-element id list and a null second
     * argument.
     */
    static List<CameraIdentity> cams(String... ids) {
        return Arrays.stream(ids).map(id -> new CameraIdentity(List.of(id), null)).toList();
    }

    @Test
    public void forwardsReaderAndWrapsImages() throws Exception {
        TypedDelegate reader = new TypedDelegate(inner, 0);
        // Every no-argument ImageReaderSource method is invoked once so that each one must be
        // forwarded to the proxy.
        for (Method method : ImageReaderSource.class.getMethods()) if (method.getParameterCount() == 0) method.invoke(reader);
        ImageReaderSource[] told = {null};
        // relay[0] is the listener the delegate registered on the inner reader. Firing it with
        // inner must reach the outer listener with the delegate itself rather than inner.
        reader.setImageAvailableListener(r -> told[0] = r, null);
        ((ImageAvailableListener) relay[0]).onImageAvailable(inner);
        assertSame(reader, told[0]);
        // The no-argument calls plus the listener registration must account for ten distinct inner
        // method names.
        assertEquals(10, calls.size());
        // This is the frame the proxy returns next. acquireNextImage must wrap it in a new
        // SizedImageFrame that still reports width 4, height 3 and timestamp 7.
        next = new SizedImageFrame(null, new Size(4, 3), new support.ImageInfoAdapter(new imaging.CaptureInfo(null, 7, Tags.EMPTY)));
        ImageFrame image = reader.acquireNextImage();
        assertTrue(image instanceof SizedImageFrame && image != next);
        assertEquals(List.of(4, 3, 7L), List.of(image.getWidth(), image.getHeight(), image.getImageInfo().getTimestamp()));
    }

    @Test
    public void presenceUpdatesRollsBackAndRefreshes() {
        CameraPresence presence = new CameraPresence();
        List<String> ids = new ArrayList<>();
        // The catalog stub rejects any list containing "3" before touching ids, so a failed update
        // leaves the earlier ids in place.
        presence.catalog = new cameras.CameraCatalog() {
            public void updateCameraIds(List cameraIds) {
                if (cameraIds.contains("3")) throw new IllegalStateException();
                ids.clear();
                ids.addAll(cameraIds);
            }
            public List getAvailableCameraIds() { return ids; }
        };
        List<List> told = new ArrayList<>(), listenerTold = new ArrayList<>();
        presence.registry = told::add;
        presence.listeners.add(listenerTold::add);
        List<Set> change = new ArrayList<>();
        presence.watcher = (added, removed) -> change.addAll(List.of(added, removed));
        int[] refreshes = {0};
        presence.refresher = () -> refreshes[0]++;
        TypedDelegate observer = new TypedDelegate(presence, 0);
        // The presence stays active until near the end, when clearing the flag changes how errors
        // are handled.
        presence.active.set(true);
        observer.onNewData(cams("0", "1"));
        // Repeating the same ids changes nothing. The watcher sees one added set {0,1} with an
        // empty removed set, and the registry hears [0,1] only once.
        observer.onNewData(cams("0", "1"));
        assertEquals(List.of(new HashSet<>(cams("0", "1")), Set.of()), change);
        // A throwing listener makes the update to 1,2 fail. Registry and listeners first hear
        // [1,2], then the rollback [0,1], and presentIds stays {0,1}.
        presence.listeners.add(cameraIds -> { throw new IllegalStateException(); });
        observer.onNewData(cams("1", "2"));
        assertEquals(List.of(List.of("0", "1"), List.of("1", "2"), List.of("0", "1")), told);
        // The first listener is notified exactly like the registry, rollback included.
        assertEquals(told, listenerTold);
        assertEquals(Set.of("0", "1"), presence.presentIds);
        presence.listeners.remove(1);
        // With the throwing listener gone, a throwing watcher still forces a rollback. Each of the
        // next two updates adds [1,2] and then [0,1], taking told from 3 to 7, because the
        // rolled-back ids never match the retried ones.
        presence.watcher = (added, removed) -> { throw new IllegalStateException(); };
        observer.onNewData(cams("1", "2"));
        observer.onNewData(cams("1", "2"));
        assertEquals(7, told.size());
        // The catalog rejects "3" before anything reaches the registry, so told stays at 7.
        observer.onNewData(cams("3"));
        observer.onError(new Exception());
        presence.active.set(false);
        observer.onError(new Exception());
        // Neither the rejected update nor the errors notify the registry, and the refresher runs
        // twice in all.
        assertEquals(List.of(7, 2), List.of(told.size(), refreshes[0]));
    }

    @Test
    public void closesReaderOnFailureOnceAndComparesResolution() {
        // Success leaves the wrapped reader untouched, while failure must close it and call
        // nothing else.
        TypedDelegate callback = new TypedDelegate(new SafeCloseReader(inner), 0);
        callback.onSuccess(null);
        assertTrue(calls.isEmpty());
        callback.onFailure(new Exception());
        assertEquals(Set.of("close"), calls);
        Rect rect = new Rect(0, 0, 64, 48);
        // TypedDelegate over size, crop rect and rotation behaves as a value. It is equal for a
        // copied Rect with a matching hash, differs when rotation changes, and prints a fixed
        // ResolutionInfo layout.
        TypedDelegate a = new TypedDelegate(new Size(640, 480), rect, 90), b = new TypedDelegate(new Size(640, 480), new Rect(rect), 90);
        assertTrue(a.equals(b) && a.hashCode() == b.hashCode() && !a.equals(new TypedDelegate(new Size(640, 480), rect, 0)));
        assertEquals("ResolutionInfo{size=640x480, cropRect=" + rect + ", rotation=90}", a.toString());
    }

    @Test
    public void observerTasks() {
        ObserverRegistry registry = new ObserverRegistry();
        List<Object> seen = new ArrayList<>();
        class Observer implements CameraObserver, SessionObserver, StateObserver {
            public void onNewData(Object value) { seen.add(value); }
            public void onError(Throwable error) {}
        }
        Observer observer = new Observer();
        // Jobs 0 and 3 each deliver the registry's current value to the observer, so seen records
        // open and then closed.
        registry.value = "open";
        new TaskRunner(0, observer, registry).run();
        registry.value = "closed";
        new TaskRunner(3, observer, registry).run();
        assertEquals(List.of("open", "closed"), seen);
        registry.observers.add(observer);
        // Jobs 15 and 14 remove the observer. One removal reaches the registry through an
        // ObservableSource, the other reaches a lifecycle state through a camera handle, and both
        // lists must end empty.
        new TaskRunner(15, (ObservableSource) () -> registry, observer).run();
        androidx.lifecycle.e0_2 state = new androidx.lifecycle.e0_2();
        state.f(observer::onNewData);
        new TaskRunner(14, (CameraHandle) () -> () -> state, state.observers.get(0)).run();
        assertTrue(registry.observers.isEmpty() && state.observers.isEmpty());
    }

    @Test
    public void runtimeShutdownAndSessions() throws Exception {
        CameraRuntime runtime = new CameraRuntime();
        factory.CameraFactory cameraFactory = runtime.cameraFactory = new factory.CameraFactory();
        cameraFactory.tracker = new tracking.CameraTracker();
        cameraFactory.tracker.cameras.put("0", "camera");
        cameraFactory.manager = () -> calls.add("release");
        (runtime.schedulerThread = new HandlerThread("scheduler")).start();
        ExecutorService pool = Executors.newSingleThreadExecutor();
        runtime.cameraExecutor = new CameraExecutor(pool);
        Completer done = new Completer();
        // Job 1 shuts the runtime down. It empties the tracked cameras, calls the manager's
        // release, shuts down the executor pool, stops the scheduler thread and completes done.
        new TaskRunner(1, runtime, done).run();
        // The scheduler thread was started so that shutdown has a live thread to stop, and this
        // waits up to five seconds for it to end.
        runtime.schedulerThread.join(5000);
        assertTrue(cameraFactory.tracker.cameras.isEmpty() && calls.contains("release") && pool.isShutdown());
        assertTrue(!runtime.schedulerThread.isAlive() && done.isDone());

        List<String> closes = new ArrayList<>();
        // Job 2 closes the first session and then the second, and a null second session is
        // skipped.
        new TaskRunner(2, (CaptureSession) () -> closes.add("first"), (CaptureSession) () -> closes.add("second")).run();
        new TaskRunner(2, (CaptureSession) () -> closes.add("alone"), null).run();
        assertEquals(List.of("first", "second", "alone"), closes);
        SessionTracker sessions = new SessionTracker();
        SyncSession closed = new SyncSession() {};
        sessions.sessions.add(closed);
        // Job 4 removes the given closed session from the tracker.
        new TaskRunner(4, sessions, closed).run();
        assertTrue(sessions.sessions.isEmpty());
    }

    @Test
    public void handleReleaseAndSurfaceTermination() {
        HandleRegistry handles = new HandleRegistry();
        CameraHandle first = () -> null, last = () -> null;
        handles.activeHandles.addAll(List.of(first, last));
        Completer release = new Completer();
        handles.releaseFuture = handles.releaseCompleter = release;
        // Job 16 removes one active handle. The release completer finishes, and both release
        // fields are cleared, only when the last handle goes.
        new TaskRunner(16, handles, first).run();
        assertTrue(!release.isDone() && handles.releaseFuture == release);
        new TaskRunner(16, handles, last).run();
        assertTrue(release.isDone() && handles.releaseCompleter == null && handles.releaseFuture == null);

        ManagedSurface surface = new ManagedSurface();
        // When the termination future succeeded, job 17 decrements the shared USED_COUNT from 2 to
        // 1.
        ManagedSurface.USED_COUNT.set(2);
        surface.terminationFuture.set(null);
        new TaskRunner(17, surface, "trace").run();
        assertEquals(1, ManagedSurface.USED_COUNT.get());
        surface.useCount = 3;
        // When termination failed, job 17 throws IllegalArgumentException whose message reports
        // the closed flag and the use count, here 3.
        surface.terminationFuture.obtrudeException(new IllegalStateException());
        Exception e = assertThrows(IllegalArgumentException.class, () -> new TaskRunner(17, surface, "trace").run());
        assertTrue(e.getMessage().contains("[closed: false, use_count: 3]"));
    }
}
