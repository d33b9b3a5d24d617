package app.holder;

import static org.junit.Assert.*;

import android.hardware.biometrics.BiometricPrompt.AuthenticationResult;
import android.view.Window;
import androidx.appcompat.widget.*;
import androidx.fragment.app.*;
import androidx.lifecycle.e0_2;
import biometric.*;
import io.flutter.plugins.localauth.b_2;
import java.lang.reflect.Proxy;
import java.util.*;
import java.util.concurrent.*;
import menus.MenuModel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.fakes.RoboMenuItem;
import org.robolectric.shadows.*;
import status.*;

@RunWith(RobolectricTestRunner.class)
public class UiJobsTest {
    List<Object> calls = new ArrayList<>();

    <T> T proxy(Class<T> type) {
        return type.cast(Proxy.newProxyInstance(getClass().getClassLoader(), new Class[]{type}, (p, m, a) -> {
            if (m.getName().matches("onPanelClosed|onMenuOpened")) calls.add(m.getName() + a[0]);
            return m.getReturnType() == boolean.class ? false : null;
        }));
    }

    @Test
    public void rankedStateCell() {
        TypedDelegate cell = new TypedDelegate(28), other = new TypedDelegate(28);
        assertSame(States.INITIAL, cell.peekState());
        State ranked = new RankedState(2), last = new FinalState(3);
        cell.updateState(new ResettableState(5));
        cell.updateState(ranked);
        cell.updateState(new RankedState(2));
        assertSame(ranked, cell.peekState());
        cell.updateState(last);
        cell.updateState(new RankedState(9));
        assertSame(last, cell.peekState());
        other.updateState(new State(1));
        assertThrows(g0_2.class, () -> other.updateState(new RankedState(2)));
    }

    @Test
    public void menuCallbacks() {
        p0_2 activity = Robolectric.buildActivity(p0_2.class).setup().get();
        activity.getWindow().setCallback(proxy(Window.Callback.class));
        MenuModel menu = proxy(MenuModel.class);
        TypedDelegate compat = new TypedDelegate(new compat.CompatDelegate(activity.getWindow()), 0);
        compat.onCloseMenu(menu, true);
        assertTrue(compat.onOpenSubMenu(menu));
        assertEquals(List.of("onPanelClosed108", "onMenuOpened108"), calls);

        Toolbar toolbar = new Toolbar();
        ActionMenuView view = new ActionMenuView();
        TypedDelegate viewCallback = new TypedDelegate(view, 22);
        RoboMenuItem item = new RoboMenuItem();
        assertFalse(viewCallback.onMenuItemSelected(menu, item));
        view.z0 = new toolbarsupport.MenuItemForwarder(toolbar);
        toolbar.G0.b.add(selected -> false);
        assertFalse(viewCallback.onMenuItemSelected(menu, item));
        toolbar.G0.b.add(selected -> selected == item);
        assertTrue(viewCallback.onMenuItemSelected(menu, item));

        j1_2 fragments = activity.getSupportFragmentManager();
        toolbar.G0.b.clear();
        toolbar.G0.b.add(new b1_2(fragments));
        view.u0 = new TypedDelegate(toolbar, 0);
        viewCallback.onMenuModeChange(menu);
        assertSame(menu, fragments.preparedMenu);
        toolbar.a0_3.t0 = () -> true;
        view.u0.onMenuModeChange(proxy(MenuModel.class));
        assertSame(menu, fragments.preparedMenu);
    }

    @Test
    public void biometricPromptAndAuthResult() {
        p0_2 activity = Robolectric.buildActivity(p0_2.class).setup().get();
        Executor executor = Runnable::run;
        b_2 callback = new b_2();
        TypedDelegate auth = new TypedDelegate(activity, executor, callback);
        AuthViewModel model = (AuthViewModel) new AuthSupport(activity).viewModel(AuthViewModel.class);
        assertTrue(model.clientExecutor == executor && model.clientCallback == callback);
        core.PromptSettings settings = new core.PromptSettings();
        settings.title = "Sign in";
        settings.negativeButtonText = "Cancel";
        auth.startBiometricAuth(settings);
        AuthFragment fragment = activity.getSupportFragmentManager().D("androidx.biometric.BiometricFragment");
        assertTrue(fragment.getActivity() == activity && fragment.viewModel == model && model.promptInfo == settings);
        assertEquals("Sign in", ShadowBiometricPrompt.getCurrentPrompt().getTitle());
        ShadowBiometricPrompt.authenticateCurrentSessionSuccessfully();
        new TaskRunner(24, callback, (AuthResultSink) calls::add).run();
        assertTrue(calls.get(0) instanceof AuthenticationResult);

        model.delayingPrompt = true;
        settings.title = "Again";
        auth.startBiometricAuth(settings);
        assertSame(fragment, activity.getSupportFragmentManager().D("androidx.biometric.BiometricFragment"));
        ShadowLooper.idleMainLooper(599, TimeUnit.MILLISECONDS);
        assertNull(ShadowBiometricPrompt.getCurrentPrompt());
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals("Again", ShadowBiometricPrompt.getCurrentPrompt().getTitle());
        assertThrows(IllegalArgumentException.class, () -> auth.startBiometricAuth(null));
        assertThrows(IllegalArgumentException.class, () -> new TypedDelegate(null, executor, callback));
        assertThrows(IllegalArgumentException.class, () -> new TypedDelegate(activity, null, callback));
    }

    @Test
    public void taskRunner10BindsBackDispatcher() {
        var controller = Robolectric.buildActivity(p0_2.class);
        activity.BackDispatcher back = new activity.BackDispatcher();
        new TaskRunner(10, controller.get(), back).run();
        assertNull(back.invokedDispatcher);
        controller.create();
        assertSame(controller.get().getOnBackInvokedDispatcher(), back.invokedDispatcher);
    }

    @Test
    public void taskRunner18AddsSource() {
        mediation.MediatorData mediator = new mediation.MediatorData();
        e0_2 source = new e0_2(), later = new e0_2();
        new TaskRunner(18, mediator, source).run();
        source.setValue("unobserved");
        assertNull(mediator.value);
        mediator.f(calls::add);
        source.setValue("a");
        new TaskRunner(18, mediator, later).run();
        later.setValue("b");
        assertEquals(List.of("a", "b"), calls);
        assertThrows(IllegalArgumentException.class, () -> new TaskRunner(18, mediator, later).run());
        assertThrows(NullPointerException.class, () -> new TaskRunner(18, mediator, null).run());
    }
}
