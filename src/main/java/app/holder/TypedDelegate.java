/*
 * Routes calls from many unrelated interfaces onto one stored target object. The integer kind,
 * fixed at construction, decides what that target is and which branches apply. The int constructor
 * builds a fresh container: a list, a copy-on-write list, a byte scratch buffer, a state cell or
 * an XML parser factory. The other constructors wrap a copied Bundle, resolution info, a fragment
 * manager for biometric prompts, or any object the caller passes. Each method casts target to the
 * type it needs, so a method may only be called on an instance whose constructor stored a matching
 * target; otherwise the cast throws ClassCastException. Method groups share target as state: the
 * cue methods keep a start-ordered list in place, the notification getters all read the Bundle
 * through getParam, and the camera callbacks mutate the presence object's camera list and
 * listeners.
 */
package app.holder;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.Rect;
import android.hardware.biometrics.BiometricManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;
import android.util.Size;
import android.view.MenuItem;
import android.view.Surface;
import android.view.Window;

import androidx.appcompat.widget.ActionMenuView;
import androidx.appcompat.widget.Toolbar;

import com.appsyss.securemessenger.R;

import java.io.EOFException;
import java.io.IOException;
import java.security.Provider;
import java.security.Security;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.MissingFormatArgumentException;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;

import org.json.JSONArray;
import org.json.JSONException;
import org.xmlpull.v1.XmlPullParser;
import org.xmlpull.v1.XmlPullParserException;
import org.xmlpull.v1.XmlPullParserFactory;

/**
 * Every interface method works on target. Only get, onMenuItemSelected, onMenuModeChange, equals,
 * hashCode and toString also branch on kind, so for the rest the kind passed in matters only
 * through what target holds.
 */
public final class TypedDelegate implements futures.AsyncTransform, inject.InstanceProvider, upstream.StreamParser, crypto.EnginePolicy, core.DataObserver, core.ImageReaderSource, factory.InstanceFactory, menus.PresenterCallback, textcues.CueResolver, futures.ResultCallback, menus.MenuCallback {
    /**
     * Constructors set 1 for resolution info, 3 for a Bundle and 27 for biometric use. The int
     * constructor stores its argument, and the generic constructor stores whatever it is given.
     */
    public final int kind;
    /**
     * Final and set once per constructor; all state changes happen inside the object it refers to,
     * never by reassigning it.
     */
    public final Object target;

    /**
     * Kinds 10, 11, 16, 24 and 28 get dedicated containers. Any other value falls to the default
     * branch and gets an XmlPullParserFactory, which parse later relies on. For example, new
     * TypedDelegate(11) holds an empty ArrayList, the type the cue methods cast target to.
     */
    public TypedDelegate(int type) {
        kind = type;
        switch (type) {
            case 10:
                target = new androidx.lifecycle.e0_2();
                break;
            case 11:
                target = new ArrayList();
                break;
            case 16:
                target = new CopyOnWriteArrayList();
                break;
            case 24:
                // A 10-byte scratch matches the 10-byte header window that readId3Metadata reads
                // first. That method grows it when it starts sliding.
                target = new mediautil.ParsableBytes(10);
                break;
            case 28:
                // Starting at INITIAL lets the first updateState call replace the value
                // unconditionally.
                target = new states.StateCell(status.States.INITIAL);
                break;
            default:
                try {
                    this.target = XmlPullParserFactory.newInstance();
                    return;
                } catch (XmlPullParserException e) {
                    // The factory error is rethrown through the helper, so the constructor never
                    // finishes with target unset.
                    id3.Errors.rethrow("Couldn't create XmlPullParserFactory instance", e);
                    throw null;
                }
        }
    }

    @Override
    public Object createInstance(String algorithm) {
        crypto.EngineWrapper engine = (crypto.EngineWrapper) this.target;
        String[] providerNames = {"GmsCore_OpenSSL", "AndroidOpenSSL"};
        ArrayList providers = new ArrayList();
        for (String name : providerNames) {
            // Security.getProvider returns null for a name that is not registered, so absent
            // providers are left out of the candidate list.
            Provider provider = Security.getProvider(name);
            if (provider != null) {
                providers.add(provider);
            }
        }
        Iterator it = providers.iterator();
        while (it.hasNext()) {
            Provider candidate = (Provider) it.next();
            try {
                return engine.getInstance(algorithm, candidate);
            } catch (Exception ignored) {
            }
        }
        return engine.getInstance(algorithm, null);
    }

    @Override
    public int getImageFormat() {
        // This and the other reader methods forward to the FrameReader held in target. The two
        // acquire methods also pass their result through wrapImage.
        return ((FrameReader) this.target).getImageFormat();
    }

    @Override
    public void onSuccess(Object obj) {
        Void result = (Void) obj;
    }

    public String getParam(String key) {
        Bundle bundle = (Bundle) this.target;
        if (bundle.containsKey(key) || !key.startsWith("gcm.n.")) {
            return bundle.getString(key);
        }
        String alternate = key;
        if (key.startsWith("gcm.n.")) {
            alternate = key.replace("gcm.n.", "gcm.notification.");
        }
        if (bundle.containsKey(alternate)) {
            key = alternate;
        }
        return bundle.getString(key);
    }

    @Override
    public void setImageAvailableListener(core.ImageAvailableListener listener, Executor executor) {
        ((FrameReader) this.target).setImageAvailableListener(new ListenerRelay(9, this, listener), executor);
    }

    @Override
    public int getHeight() {
        return ((FrameReader) this.target).getHeight();
    }

    @Override
    public int getWidth() {
        return ((FrameReader) this.target).getWidth();
    }

    @Override
    public void onError(Throwable error) {
        // getClass() on the argument throws NullPointerException for a null error before any state
        // is read.
        error.getClass();
        core.CameraPresence presence = (core.CameraPresence) this.target;
        // Errors are ignored once the presence object is inactive. A refresh is requested only
        // when a refresher is attached.
        if (presence.active.get()) {
            CameraLog.warn("CameraPresencePrvdr", "Error from source camera presence observable. Triggering refresh.", error);
            RefreshTrigger refresher = presence.refresher;
            if (refresher != null) {
                refresher.refresh();
            }
        }
    }

    @Override
    public void clearImageAvailableListener() {
        ((FrameReader) this.target).clearImageAvailableListener();
    }

    @Override
    public Surface getSurface() {
        return ((FrameReader) this.target).getSurface();
    }

    @Override
    public ImageFrame acquireLatestImage() {
        return wrapImage(((FrameReader) this.target).acquireLatestImage());
    }

    @Override
    public concurrent.ListenableFuture apply(Object obj) {
        // The mapper runs synchronously on the calling thread and its result is wrapped in an
        // already completed future. An exception thrown by the mapper reaches the caller directly
        // instead of failing the returned future.
        return futures.FutureUtils.immediate(((function.Mapper) this.target).apply(obj));
    }

    @Override
    public void onFailure(Throwable error) {
        ((SafeCloseReader) this.target).close();
    }

    @Override
    public void close() {
        ((FrameReader) this.target).close();
    }

    @Override
    public void onNewData(Object obj) {
        Iterable incoming = (List) obj;
        if (((core.CameraPresence) this.target).active.get()) {
            cameras.CameraCatalog catalog = ((core.CameraPresence) this.target).catalog;
            if (catalog != null) {
                List ids;
                // A null list is treated like an empty list, so the catalog is told there are no
                // cameras.
                if (incoming != null) {
                    ids = new ArrayList(collections.Sizes.sizeOrDefault(incoming));
                    for (CameraIdentity identity : (Iterable<CameraIdentity>) incoming) {
                        ids.add(identity.getId());
                    }
                } else {
                    ids = collections.EmptyList.INSTANCE;
                }
                try {
                    // If the catalog rejects the ids, a refresh is requested and the method
                    // returns before currentCameras or any dependent is touched.
                    catalog.updateCameraIds(ids);
                } catch (Exception e) {
                    CameraLog.warn("CameraPresencePrvdr", "CameraFactory failed to update. Triggering refresh.", e);
                    RefreshTrigger refresher = ((core.CameraPresence) this.target).refresher;
                    if (refresher != null) {
                        refresher.refresh();
                    }
                    return;
                }
                // Identities are rebuilt from the ids the catalog reports, not from the incoming
                // list, so the catalog decides which cameras count. Each identity wraps a
                // one-element id list and a null second argument.
                Iterable available = catalog.getAvailableCameraIds();
                ArrayList identities = new ArrayList(collections.Sizes.sizeOrDefault(available));
                Iterator it = available.iterator();
                while (it.hasNext()) {
                    String id = (String) it.next();
                    // getClass() makes a null id from the catalog throw NullPointerException here.
                    id.getClass();
                    identities.add(new CameraIdentity(new ArrayList(new collections.ArrayCollection(new String[]{id})), null));
                }
                core.CameraPresence presence = (core.CameraPresence) this.target;
                List previous = collections.IterableOps.toList(presence.currentCameras);
                // This compares ordered lists. The same cameras in the same order cause no
                // updates; a pure reorder passes this check and yields empty added and removed
                // sets.
                if (identities.equals(previous)) {
                    return;
                }
                Set previousSet = collections.IterableOps.toSet(previous);
                Set currentSet = collections.IterableOps.toSet(identities);
                // Example: previous {A, B} and current {B, C} give added {C} and removed {A}.
                Set added = collections.SetOps.minus(currentSet, previousSet);
                Set removed = collections.SetOps.minus(previousSet, currentSet);
                // Records each dependent already given the new ids, in the order notified, so the
                // rollback can undo exactly those.
                ArrayList updated = new ArrayList();
                ArrayList currentIds = new ArrayList(collections.Sizes.sizeOrDefault(identities));
                Iterator identityIterator = identities.iterator();
                while (identityIterator.hasNext()) {
                    currentIds.add(((CameraIdentity) identityIterator.next()).getId());
                }
                try {
                    // Removed cameras are dropped before any dependent hears the new ids. Added
                    // ones are registered only after every dependent has accepted them.
                    Iterator removedIterator = removed.iterator();
                    while (removedIterator.hasNext()) {
                        presence.removeCamera(((CameraIdentity) removedIterator.next()).getId());
                    }
                    core.CameraRegistry registry = presence.registry;
                    if (registry != null) {
                        CameraLog.debug("CameraPresencePrvdr", "Updating CameraRepository...");
                        registry.onCamerasUpdated(currentIds);
                        updated.add(registry);
                        CameraLog.debug("CameraPresencePrvdr", "CameraRepository updated successfully.");
                    }
                    if (!presence.listeners.isEmpty()) {
                        CameraLog.debug("CameraPresencePrvdr", "Updating " + presence.listeners.size() + " dependent listeners...");
                        for (core.CameraListListener listener : presence.listeners) {
                            listener.onCamerasUpdated(currentIds);
                            updated.add(listener);
                        }
                    }
                    // currentCameras changes only after the registry and all listeners succeed, so
                    // the rollback can restore previous without losing a partial state.
                    presence.currentCameras = identities;
                    Iterator addedIterator = added.iterator();
                    while (addedIterator.hasNext()) {
                        presence.addCamera(((CameraIdentity) addedIterator.next()).getId());
                    }
                    // Change listeners hear about the change last, with both difference sets, once
                    // the camera list and the dependents agree.
                    presence.notifyChanged(added, removed);
                } catch (Exception e) {
                    // Rollback walks updated from last to first and hands each component the
                    // previous ids. A failing rollback is logged and does not stop the others.
                    // The previous list is stored again, removed cameras are re-added and added
                    // ones removed.
                    CameraLog.warn("CameraPresencePrvdr", "A core module failed to update. Rolling back changes.", e);
                    // The rollback sends ids built from the identities stored before this update,
                    // in their original order.
                    ArrayList previousIds = new ArrayList(collections.Sizes.sizeOrDefault(previous));
                    for (CameraIdentity identity : (Iterable<CameraIdentity>) previous) {
                        previousIds.add(identity.getId());
                    }
                    collections.ReversedIterator reversed = new collections.ReversedView(updated).iterator();
                    while (reversed.delegate.hasPrevious()) {
                        core.CameraListListener listener = (core.CameraListListener) reversed.delegate.previous();
                        try {
                            listener.onCamerasUpdated(previousIds);
                        } catch (Exception e3) {
                            CameraLog.warn("CameraPresencePrvdr", "Failed to rollback listener: " + listener, e3);
                        }
                    }
                    presence.currentCameras = previous;
                    Iterator removedIterator = removed.iterator();
                    while (removedIterator.hasNext()) {
                        presence.addCamera(((CameraIdentity) removedIterator.next()).getId());
                    }
                    Iterator addedIterator = added.iterator();
                    while (addedIterator.hasNext()) {
                        presence.removeCamera(((CameraIdentity) addedIterator.next()).getId());
                    }
                }
            }
        }
    }

    @Override
    public int getMaxImages() {
        return ((FrameReader) this.target).getMaxImages();
    }

    @Override
    public ImageFrame acquireNextImage() {
        return wrapImage(((FrameReader) this.target).acquireNextImage());
    }

    @Override
    public Object get() {
        // Kind 4 hands back target itself as a constant. Every other kind treats target as a
        // source of a Context and builds a new EventStoreSchema on each call, with the schema
        // version constant and the fixed events name.
        switch (this.kind) {
            case 4:
                return this.target;
            default: {
                Context context = (Context) ((providers.InstanceSource) this.target).get();
                return new persistence.EventStoreSchema(context, persistence.EventStoreSchema.SCHEMA_VERSION, "com.google.android.datatransport.events");
            }
        }
    }

    @Override
    public collect.FixedList getCuesAt(long timeUs) {
        int index = findIndex(timeUs);
        if (index == 0) {
            return collect.RegularList.EMPTY;
        }
        ArrayList cueList = (ArrayList) this.target;
        subtitle.TimedCues cues = (subtitle.TimedCues) cueList.get(index - 1);
        long endTimeUs = cues.endTimeUs;
        // An end of -9223372036854775807 skips the comparison, so that entry stays open until a
        // later start replaces it.
        if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
            return collect.RegularList.EMPTY;
        }
        return cues.cues;
    }

    @Override
    public long previousChangeTime(long timeUs) {
        ArrayList cueList = (ArrayList) this.target;
        if (!cueList.isEmpty() && timeUs >= ((subtitle.TimedCues) cueList.get(0)).startTimeUs) {
            for (int i = 1; i < cueList.size(); i++) {
                long startTimeUs = ((subtitle.TimedCues) cueList.get(i)).startTimeUs;
                if (timeUs == startTimeUs) {
                    return startTimeUs;
                }
                if (timeUs < startTimeUs) {
                    subtitle.TimedCues previous = (subtitle.TimedCues) cueList.get(i - 1);
                    long endTimeUs = previous.endTimeUs;
                    if (endTimeUs != -9223372036854775807L && endTimeUs <= timeUs) {
                        return endTimeUs;
                    }
                    return previous.startTimeUs;
                }
            }
            // timeUs is past every start, so the answer is the last entry's end if that has been
            // reached, else its start.
            subtitle.TimedCues last = (subtitle.TimedCues) collect.SeqUtils.last(cueList);
            long endTimeUs = last.endTimeUs;
            if (endTimeUs != -9223372036854775807L && timeUs >= endTimeUs) {
                return endTimeUs;
            }
            return last.startTimeUs;
        }
        return -9223372036854775807L;
    }

    @Override
    public void discardCuesBefore(long timeUs) {
        ArrayList cueList = (ArrayList) this.target;
        int index = findIndex(timeUs);
        if (index == 0) {
            return;
        }
        long endTimeUs = ((subtitle.TimedCues) cueList.get(index - 1)).endTimeUs;
        cueList.subList(0, endTimeUs == -9223372036854775807L || endTimeUs >= timeUs ? index - 1 : index).clear();
    }

    @Override
    public long nextChangeTime(long timeUs) {
        ArrayList cueList = (ArrayList) this.target;
        if (cueList.isEmpty()) {
            return Long.MIN_VALUE;
        }
        if (timeUs < ((subtitle.TimedCues) cueList.get(0)).startTimeUs) {
            return ((subtitle.TimedCues) cueList.get(0)).startTimeUs;
        }
        for (int i = 1; i < cueList.size(); i++) {
            long startTimeUs = ((subtitle.TimedCues) cueList.get(i)).startTimeUs;
            if (timeUs < startTimeUs) {
                long previousEnd = ((subtitle.TimedCues) cueList.get(i - 1)).endTimeUs;
                // The previous entry's end counts only when it falls strictly between timeUs and
                // the next start. Example: starts [0, 100], the first ending at 50: timeUs 20
                // gives 50 and timeUs 60 gives 100.
                return (previousEnd == -9223372036854775807L || previousEnd <= timeUs || previousEnd >= startTimeUs) ? startTimeUs : previousEnd;
            }
        }
        long lastEnd = ((subtitle.TimedCues) collect.SeqUtils.last(cueList)).endTimeUs;
        if (lastEnd == -9223372036854775807L || timeUs >= lastEnd) {
            return Long.MIN_VALUE;
        }
        return lastEnd;
    }

    @Override
    public boolean addCues(subtitle.TimedCues cues, long timeUs) {
        ArrayList cueList = (ArrayList) this.target;
        long startTimeUs = cues.startTimeUs;
        // A start time equal to the no-time value is rejected before anything is inserted.
        checks.Preconditions.checkArgument(startTimeUs != -9223372036854775807L);
        boolean active;
        if (startTimeUs <= timeUs) {
            long endTimeUs = cues.endTimeUs;
            active = endTimeUs == -9223372036854775807L || timeUs < endTimeUs;
        } else {
            active = false;
        }
        for (int i = cueList.size() - 1; i >= 0; i--) {
            if (startTimeUs >= ((subtitle.TimedCues) cueList.get(i)).startTimeUs) {
                cueList.add(i + 1, cues);
                return active;
            }
            if (((subtitle.TimedCues) cueList.get(i)).startTimeUs <= timeUs) {
                active = false;
            }
        }
        cueList.add(0, cues);
        return active;
    }

    @Override
    public void clear() {
        ((ArrayList) this.target).clear();
    }

    /**
     * Lock-free transition. The value is re-read and the next state recomputed until compareAndSet
     * succeeds, so a concurrent change is never overwritten blindly. From INITIAL or a
     * ResettableState any new state is taken. From a RankedState only a higher rank replaces it. A
     * FinalState keeps its value, and any other state type throws.
     */
    public void updateState(status.State newState) {
        // getClass() rejects a null newState with NullPointerException before the loop starts.
        newState.getClass();
        states.StateCell cell = (states.StateCell) this.target;
        Object current;
        Object next;
        do {
            current = cell.getValue();
            status.State currentState = (status.State) current;
            next = currentState;
            if (!(next instanceof status.ResettableState) && !lang.Checks.areEqual(next, status.States.INITIAL)) {
                if (!(next instanceof status.RankedState)) {
                    if (!(next instanceof status.FinalState)) {
                        throw new androidx.fragment.app.g0_2();
                    }
                } else if (newState.rank > currentState.rank) {
                    next = newState;
                }
            } else {
                next = newState;
            }
            // A null value is stored as the sentinel symbol
            symbols.Symbol nullMarker = flow.Sentinels.NULL;
            if (current == null) {
                current = nullMarker;
            }
            if (next == null) {
                next = nullMarker;
            }
        } while (!cell.compareAndSet(current, next));
    }

    public status.State peekState() {
        // Reads the cell without changing it; concurrent updateState calls may change the value
        // right after.
        return (status.State) ((states.StateCell) this.target).getValue();
    }

    @Override
    public void onCloseMenu(menus.MenuModel menu, boolean allMenusAreClosing) {
        ((compat.CompatDelegate) this.target).closeActionMenu(menu);
    }

    @Override
    public boolean onMenuItemSelected(menus.MenuModel menu, MenuItem item) {
        switch (this.kind) {
            case 22: {
                menuview.MenuItemClickListener listener = ((ActionMenuView) this.target).z0;
                return listener != null && ((Toolbar) ((toolbarsupport.MenuItemForwarder) listener).target).G0.a(item);
            }
            default:
                return false;
        }
    }

    @Override
    public boolean onOpenSubMenu(menus.MenuModel menu) {
        // Tells the window callback, if any, that a menu opened, passing the constant 108 as
        // feature id. It returns true whether or not a callback exists.
        Window.Callback callback = ((compat.CompatDelegate) this.target).window.getCallback();
        if (callback != null) {
            callback.onMenuOpened(108, menu);
        }
        return true;
    }

    @Override
    public void onMenuModeChange(menus.MenuModel menu) {
        switch (this.kind) {
            case 22: {
                TypedDelegate callback = ((ActionMenuView) this.target).u0;
                if (callback != null) {
                    callback.onMenuModeChange(menu);
                }
                return;
            }
            default: {
                Toolbar toolbar = (Toolbar) this.target;
                menuview.OverflowPresenter presenter = toolbar.a0_3.t0;
                if (presenter == null || !presenter.isOverflowShowing()) {
                    for (menuhost.MenuEntryProvider provider : toolbar.G0.b) {
                        ((androidx.fragment.app.b1_2) provider).a.t(menu);
                    }
                }
                return;
            }
        }
    }

    @Override
    public boolean equals(Object other) {
        switch (this.kind) {
            case 1:
                return other instanceof TypedDelegate && ((ResolutionInfo) this.target).equals(((TypedDelegate) other).target);
            default:
                return super.equals(other);
        }
    }

    @Override
    public int hashCode() {
        switch (this.kind) {
            case 1:
                return ((ResolutionInfo) this.target).hashCode();
            default:
                return super.hashCode();
        }
    }

    @Override
    public String toString() {
        switch (this.kind) {
            case 1:
                return ((ResolutionInfo) this.target).toString();
            default:
                return super.toString();
        }
    }

    @Override
    public Object parse(Uri uri, datasource.DataSourceStream stream) throws IOException {
        try {
            XmlPullParser parser = ((XmlPullParserFactory) this.target).newPullParser();
            parser.setInput(stream, null);
            return new manifest.ManifestParser(uri.toString()).parse(parser);
        } catch (XmlPullParserException e) {
            if (e.getDetail() instanceof IOException) {
                throw (IOException) e.getDetail();
            }
            throw media.ParserException.malformed(null, e);
        }
    }

    public Bundle filterCustomKeys() {
        // Copies the bundle and then removes from the copy every key that lacks the tested prefix
        // and is not from. Iterating the original while removing from the copy avoids modifying
        // the set being iterated.
        Bundle bundle = (Bundle) this.target;
        Bundle filtered = new Bundle(bundle);
        for (String key : bundle.keySet()) {
            if (!key.startsWith("google.c.a.") && !key.equals("from")) {
                filtered.remove(key);
            }
        }
        return filtered;
    }

    /**
     * A null promptInfo skips the whole body and ends in the illegal-argument helper. With a valid
     * argument it logs and returns early when there is no fragment manager or the manager check
     * fails, reuses a fragment found by its tag or adds a new one, and fills the fragment's view
     * model before choosing how to show the prompt.
     */
    public void startBiometricAuth(core.PromptSettings promptInfo) {
        if (promptInfo != null) {
            androidx.fragment.app.j1_2 fragmentManager = (androidx.fragment.app.j1_2) this.target;
            if (fragmentManager == null) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Client fragment manager was null.");
                return;
            }
            if (fragmentManager.O()) {
                Log.e("BiometricPromptCompat", "Unable to start authentication. Called after onSaveInstanceState().");
                return;
            }
            biometric.AuthFragment fragment = (biometric.AuthFragment) fragmentManager.D("androidx.biometric.BiometricFragment");
            // No fragment is registered under the tag, so a new one is added through a transaction
            // on this fragment manager before its activity and view model are read.
            if (fragment == null) {
                fragment = new biometric.AuthFragment();
                androidx.fragment.app.a_2 transaction = new androidx.fragment.app.a_2(fragmentManager);
                transaction.c(0, fragment, "androidx.biometric.BiometricFragment");
                transaction.f(true, true);
                fragmentManager.z(true);
                fragmentManager.E();
            }
            androidx.fragment.app.p0_2 activity = fragment.getActivity();
            if (activity == null) {
                Log.e("BiometricFragment", "Not launching prompt. Client activity was null.");
                return;
            }
            biometric.AuthViewModel viewModel = fragment.viewModel;
            viewModel.promptInfo = promptInfo;
            // 0 means no authenticators were given and is widened to BIOMETRIC_WEAK.
            int authenticators = promptInfo.allowedAuthenticators;
            if (authenticators == 0) {
                authenticators = BiometricManager.Authenticators.BIOMETRIC_WEAK;
            }
            // A crypto object is created only below API 30 and only for exactly BIOMETRIC_STRONG.
            viewModel.cryptoObject = (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R || authenticators != BiometricManager.Authenticators.BIOMETRIC_STRONG) ? null : android.support.v4.media.session.b_2.i();
            // The negative button shows the credential label only when the fragment manages the
            // credential button; otherwise it is cleared.
            if (fragment.isManagingDeviceCredentialButton()) {
                fragment.viewModel.negativeButtonText = fragment.getString(R.string.confirm_device_credential_password);
            } else {
                fragment.viewModel.negativeButtonText = null;
            }
            // When the fragment manages the credential button and canAuthenticate(BIOMETRIC_WEAK)
            // does not succeed, the credential confirmation flow runs instead of the prompt.
            if (fragment.isManagingDeviceCredentialButton() && new AuthSupport(new biometric.ContextAdapter(activity, 0)).canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK) != BiometricManager.BIOMETRIC_SUCCESS) {
                // Cancel events are ignored before the credential flow starts, so the switch away
                // from the prompt is not reported as a user cancel.
                fragment.viewModel.ignoringCancel = true;
                fragment.launchConfirmCredential();
                return;
            }
            if (fragment.viewModel.delayingPrompt) {
                // With delayingPrompt set, the prompt is posted on the fragment's handler to show
                // after 600 ms, and this call returns at once.
                fragment.handler.postDelayed(new biometric.ShowPromptTask(fragment), 600L);
                return;
            }
            fragment.showPrompt();
            return;
        }
        guard.Guards.illegalArgument("PromptInfo cannot be null.");
    }

    /**
     * The error is always logged. It reaches the event dispatcher only when the dispatcher has a
     * handler, as a task with code 8 run on that handler's thread.
     */
    public void reportAudioError(Exception error) {
        mediautil.MediaLog.error("MediaCodecAudioRenderer", "Audio sink error", error);
        events.AudioEventDispatcher dispatcher = ((audio.AudioRenderer) this.target).eventDispatcher;
        Handler handler = dispatcher.handler;
        if (handler != null) {
            handler.post(new audio.DispatchTask(dispatcher, error, 8));
        }
    }

    /**
     * Expects a three-element array of a color string and two ints. Example: ["#FF0000", 100, 200]
     * gives {0xFFFF0000, 100, 200}. A wrong length, a color Color.parseColor cannot read, or black
     * returns null with a warning. optInt yields 0 for a non-numeric element.
     */
    public int[] getLightSettings() {
        JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.light_settings");
        if (jsonArrayParam == null) {
            return null;
        }
        int[] settings = new int[3];
        try {
            if (jsonArrayParam.length() != 3) {
                throw new JSONException("lightSettings don't have all three fields");
            }
            int color = Color.parseColor(jsonArrayParam.optString(0));
            if (color == Color.BLACK) {
                throw new IllegalArgumentException("Transparent color is invalid");
            }
            settings[0] = color;
            settings[1] = jsonArrayParam.optInt(1);
            settings[2] = jsonArrayParam.optInt(2);
            return settings;
        } catch (IllegalArgumentException e) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". " + e.getMessage() + ". Skipping setting LightSettings");
            return null;
        } catch (JSONException unused) {
            Log.w("NotificationParams", "LightSettings is invalid: " + jsonArrayParam + ". Skipping setting LightSettings");
            return null;
        }
    }

    /**
     * A missing or empty value gives null. A value Integer.valueOf cannot parse, such as "1.5",
     * gives null with a warning; "12" gives 12.
     */
    public Integer getIntParam(String key) {
        String param = getParam(key);
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            return Integer.valueOf(param);
        } catch (NumberFormatException unused) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix(key) + "(" + param + ") into an int");
            return null;
        }
    }

    /**
     * Needs at least two entries: [0, 200] gives {0, 200}, while [300] or [] gives null. optLong
     * yields 0 for a non-numeric element instead of failing.
     */
    public long[] getVibrateTimings() {
        JSONArray jsonArrayParam = getJsonArrayParam("gcm.n.vibrate_timings");
        if (jsonArrayParam == null) {
            return null;
        }
        try {
            if (jsonArrayParam.length() <= 1) {
                throw new JSONException("vibrateTimings have invalid length");
            }
            int length = jsonArrayParam.length();
            long[] timings = new long[length];
            for (int i = 0; i < length; i++) {
                timings[i] = jsonArrayParam.optLong(i);
            }
            return timings;
        } catch (NumberFormatException | JSONException unused) {
            Log.w("NotificationParams", "User defined vibrateTimings is invalid: " + jsonArrayParam + ". Skipping setting vibrateTimings.");
            return null;
        }
    }

    /**
     * True for "1" or a case-insensitive "true". A missing key gives null, which
     * Boolean.parseBoolean treats as false.
     */
    public boolean getBooleanParam(String key) {
        String param = getParam(key);
        return "1".equals(param) || Boolean.parseBoolean(param);
    }

    /**
     * Static, so it reads the bundle directly instead of through getParam, checking both key
     * spellings. Only the value "1" counts, not "true".
     */
    public static boolean hasNotificationFlag(Bundle bundle) {
        return "1".equals(bundle.getString("gcm.n.e")) || "1".equals(bundle.getString("gcm.n.e".replace("gcm.n.", "gcm.notification.")));
    }

    /**
     * Null means the key is missing, empty or holds malformed JSON, so callers cannot tell these
     * cases apart.
     */
    public JSONArray getJsonArrayParam(String key) {
        String jsonString = getParam(key);
        if (TextUtils.isEmpty(jsonString)) {
            return null;
        }

        try {
            return new JSONArray(jsonString);
        } catch (JSONException e) {
            Log.w("NotificationParams", "Malformed JSON for key "
                    + stripNotificationPrefix(key) + ": " + jsonString + ", falling back to default");
            return null;
        }
    }

    /**
     * Same pattern as getIntParam but parses a long; a missing, empty or unparsable value gives
     * null.
     */
    public Long getEventTime() {
        String param = getParam("gcm.n.event_time");
        if (TextUtils.isEmpty(param)) {
            return null;
        }
        try {
            return Long.parseLong(param);
        } catch (NumberFormatException unused) {
            Log.w("NotificationParams", "Couldn't parse value of " + stripNotificationPrefix("gcm.n.event_time") + "(" + param + ") into a long");
            return null;
        }
    }

    /**
     * Example: "gcm.n.title" becomes "gcm.n.title_loc_key", which getParam may then resolve under
     * the long prefix.
     */
    public String getLocalizedKey(String key) {
        return getParam(key.concat("_loc_key"));
    }

    /**
     * Every element becomes a String through optString, so numbers in the array reach the format
     * string as text.
     */
    public Object[] getLocalizedArgs(String key) {
        JSONArray jsonArrayParam = getJsonArrayParam(key.concat("_loc_args"));
        if (jsonArrayParam == null) {
            return null;
        }

        int length = jsonArrayParam.length();
        String[] args = new String[length];
        for (int i = 0; i < length; i++) {
            args[i] = jsonArrayParam.optString(i);
        }
        return args;
    }

    /**
     * Prefers a literal value for key. If there is none, it resolves the key stored under the
     * _loc_key suffix as a string resource of packageName and formats it with the _loc_args array
     * when present. It returns null when no localized key is given, the resource is missing, or
     * the arguments do not satisfy the format.
     */
    public String getLocalizedString(Resources resources, String packageName, String key) {
        String param = getParam(key);
        if (!TextUtils.isEmpty(param)) {
            return param;
        }

        String localizedKey = getLocalizedKey(key);
        if (TextUtils.isEmpty(localizedKey)) {
            return null;
        }

        // getIdentifier returns 0 when no resource by that name exists in the package.
        int identifier = resources.getIdentifier(localizedKey, "string", packageName);
        if (identifier == 0) {
            Log.w("NotificationParams", stripNotificationPrefix(key.concat("_loc_key")) + " resource not found: " + key + " Default value will be used.");
            return null;
        }

        Object[] localizedArgs = getLocalizedArgs(key);
        if (localizedArgs == null) {
            return resources.getString(identifier);
        }

        try {
            return resources.getString(identifier, localizedArgs);
        } catch (MissingFormatArgumentException e) {
            Log.w(
                    "NotificationParams",
                    "Missing format argument for " + stripNotificationPrefix(key) + ": " + Arrays.toString(localizedArgs) + " Default value will be used.",
                    e
            );
            return null;
        }
    }

    /**
     * 6 is the length of the short prefix: "gcm.n.title" becomes "title". Keys with the long
     * prefix are returned unchanged.
     */
    public static String stripNotificationPrefix(String key) {
        return key.startsWith("gcm.n.") ? key.substring(6) : key;
    }

    public int findIndex(long timeUs) {
        // Linear scan over a list kept sorted by addCues. Example: starts [0, 100, 200] give 2 for
        // timeUs 100, 0 for -5 and 3 for 300.
        ArrayList cueList = (ArrayList) this.target;
        for (int i = 0; i < cueList.size(); i++) {
            if (timeUs < ((subtitle.TimedCues) cueList.get(i)).startTimeUs) {
                return i;
            }
        }
        return cueList.size();
    }

    /**
     * A null image passes through as null. The wrapper keeps the original image and its size, and
     * copies only the timestamp into new capture info with empty tags.
     */
    public static SizedImageFrame wrapImage(ImageFrame image) {
        if (image == null) {
            return null;
        }

        Size size = new Size(image.getWidth(), image.getHeight());
        imaging.CaptureInfo imageInfo = new imaging.CaptureInfo(null, image.getImageInfo().getTimestamp(), core.Tags.EMPTY);
        return new SizedImageFrame(image, size, new support.ImageInfoAdapter(imageInfo));
    }

    /**
     * Scans from the current peek position. Consecutive tags are counted; only the first is
     * decoded and later ones are skipped. Otherwise it slides a 10-byte window one byte at a time,
     * up to maxFramesToScan steps, looking for an MPEG audio frame header. On return the peek
     * position sits just after the tags counted, and the result is null when no tag was decoded.
     */
    public media.Metadata readId3Metadata(extractor.PeekableInput extractorInput, id3.FramePredicate framePredicate, int maxFramesToScan) throws IOException {
        mediautil.ParsableBytes scratch = (mediautil.ParsableBytes) this.target;
        media.Metadata metadata = null;

        int readBytes = 0;

        while (true) {
            int searchedFrames = 0;
            while (true) {
                // The window is data[currentOffset, currentOffset+10). Example: step 0 reads 10
                // bytes into 0..9; step 1 reads one byte into 10 and looks at 1..10; at step 10
                // bytes 10..18 move to 0..8 and the new byte lands at 9, so indices stay below 19.
                int currentOffset = searchedFrames % 10;
                int writeOffset = currentOffset + 10;

                if (currentOffset == 0 && searchedFrames != 0) {
                    byte[] buffer = scratch.data;
                    System.arraycopy(buffer, 10, buffer, 0, 9);
                }

                int bytesToRead = (searchedFrames == 0) ? 10 : 1;
                try {
                    extractorInput.peekFully(scratch.data, writeOffset - bytesToRead, bytesToRead);
                } catch (EOFException e) {
                    extractorInput.resetPeekPosition();
                    extractorInput.advancePeekPosition(readBytes);
                    return metadata;
                }

                scratch.setPosition(currentOffset);
                scratch.setLimit(writeOffset);

                if (scratch.bytesLeft() < 3) {
                    support.Bounds.report(scratch.position, scratch.limit);
                    return null;
                }

                int header = scratch.readUnsignedInt24();
                // The three header bytes just read are stepped back over, so tagStart marks the
                // window start that the header copy uses.
                int tagStart = scratch.position -= 3;

                // The "ID3" tag marker
                if (header == 0x494433) {
                    scratch.skipBytes(6);
                    // The synchsafe size excludes the 10-byte header. Example: a body of 1000
                    // bytes gives tagSize 1010.
                    int tagBodySize = scratch.readSynchSafeInt();
                    int tagSize = tagBodySize + 10;

                    if (metadata == null) {
                        byte[] tagBytes = new byte[tagSize];
                        System.arraycopy(scratch.data, tagStart, tagBytes, 0, 10);
                        // The header comes from the scratch window and the body is peeked straight
                        // after it into the same array before decoding.
                        extractorInput.peekFully(tagBytes, 10, tagBodySize);

                        metadata = new id3.Id3Reader(framePredicate).decode(tagBytes, tagSize);
                    } else {
                        extractorInput.advancePeekPosition(tagBodySize);
                    }

                    readBytes += tagSize;
                    // Leaving the inner loop resets searchedFrames to 0, so the next 10 bytes are
                    // checked for another tag right after this one.
                    break;
                }

                // frameSize returns -1 when the four bytes at the window start are not a valid
                // frame header. A valid header, or too many failed steps, falls through to the
                // exit.
                if (extractor.MpegAudioHeaders.frameSize(scratch.readInt()) == -1) {
                    if (searchedFrames == 0) {
                        // Grows the scratch before the first one-byte step, because the sliding
                        // window writes past the initial 10 bytes.
                        scratch.ensureCapacity(20);
                    }
                    if (++searchedFrames <= maxFramesToScan) {
                        continue;
                    }
                }

                // Rewinding and then advancing by readBytes discards bytes peeked while searching,
                // leaving the caller positioned after the tags only.
                extractorInput.resetPeekPosition();
                extractorInput.advancePeekPosition(readBytes);
                return metadata;
            }
        }
    }

    /**
     * A null bundle ends in the null-parameter helper. Otherwise a copy is stored, so later
     * changes to the caller's bundle do not reach the getters.
     */
    public TypedDelegate(Bundle bundle) {
        kind = 3;
        if (bundle == null) {
            guard.Guards.nullParameter("data");
            throw null;
        }
        target = new Bundle(bundle);
    }

    public TypedDelegate(Size size, Rect rect, int rotation) {
        // Kind 1 makes equals, hashCode and toString delegate to this info.
        kind = 1;
        target = new ResolutionInfo(size, rect, rotation);
    }

    public TypedDelegate(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Checks both arguments, then stores the executor and callback on the activity-scoped view
     * model that the prompt fragment reads. The support fragment manager becomes target, which
     * startBiometricAuth needs, so this constructor must run before that method.
     */
    public TypedDelegate(androidx.fragment.app.p0_2 activity, Executor executor, io.flutter.plugins.localauth.b_2 callback) {
        kind = 27;
        if (activity == null) {
            guard.Guards.illegalArgument("FragmentActivity must not be null.");
            throw null;
        }
        if (executor == null) {
            guard.Guards.illegalArgument("Executor must not be null.");
            throw null;
        }
        androidx.fragment.app.j1_2 supportFragmentManager = activity.getSupportFragmentManager();
        biometric.AuthViewModel viewModel = (biometric.AuthViewModel) new AuthSupport(activity).viewModel(biometric.AuthViewModel.class);
        target = supportFragmentManager;
        viewModel.clientExecutor = executor;
        viewModel.clientCallback = callback;
    }
}
