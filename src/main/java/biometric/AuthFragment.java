/*
 * Drives a platform biometric prompt for an attached activity. onAttach must run first, because it
 * stores the activity and fetches the shared AuthViewModel whose settings, executor and callback
 * every later call reads. showPrompt builds the BiometricPrompt from those settings, and results
 * flow to the view model's client callback. On API 28 and below, when device credentials are
 * allowed, the negative button confirms the device credential through the keyguard screen instead
 * of reporting an error.
 */
package biometric;

import android.app.KeyguardManager;
import android.content.Intent;
import android.hardware.biometrics.BiometricManager;
import android.hardware.biometrics.BiometricPrompt;
import android.os.Build;
import android.os.CancellationSignal;
import android.os.Handler;
import android.os.Looper;
import androidx.fragment.app.p0_2;

public class AuthFragment {
    public p0_2 activity;
    public AuthViewModel viewModel;
    /**
     * Bound to the main looper, so anything posted to it runs on the UI thread.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    public void onAttach(p0_2 activity) {
        this.activity = activity;
        viewModel = (AuthViewModel) new app.holder.AuthSupport(activity).viewModel(AuthViewModel.class);
    }

    public p0_2 getActivity() {
        return activity;
    }

    public String getString(int id) {
        return activity.getString(id);
    }

    // Up to API 28 the platform prompt has no device credential button.
    public boolean isManagingDeviceCredentialButton() {
        // With a mask that includes DEVICE_CREDENTIAL, this is true on API 28 and false on API 29;
        // a mask without that bit gives false on every level.
        return Build.VERSION.SDK_INT <= Build.VERSION_CODES.P && (viewModel.promptInfo.allowedAuthenticators & BiometricManager.Authenticators.DEVICE_CREDENTIAL) != 0;
    }

    public void launchConfirmCredential() {
        // KeyguardManager returns no intent when no secure lock screen is set, and that case is
        // reported to the client as having no device credential.
        Intent intent = activity.getSystemService(KeyguardManager.class).createConfirmDeviceCredentialIntent(viewModel.promptInfo.title, null);
        if (intent == null) {
            viewModel.clientCallback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_NO_DEVICE_CREDENTIAL, "No device credential");
            return;
        }
        // Request code 1 is what the activity's result callback receives for this confirmation.
        activity.startActivityForResult(intent, 1);
    }

    // The negative button confirms the credential if the button is ours, else reports an error.
    public void showPrompt() {
        AuthViewModel model = viewModel;
        BiometricPrompt.Builder builder = new BiometricPrompt.Builder(activity).setTitle(model.promptInfo.title);
        // The view model's text overrides the prompt settings' text; with neither set, no negative
        // button is added.
        CharSequence negative = model.negativeButtonText != null ? model.negativeButtonText : model.promptInfo.negativeButtonText;
        if (negative != null) {
            // The listener captures negative when the prompt is built, while
            // isManagingDeviceCredentialButton reads the view model at click time.
            builder.setNegativeButton(negative, model.clientExecutor, (dialog, which) -> {
                if (isManagingDeviceCredentialButton()) {
                    launchConfirmCredential();
                } else {
                    model.clientCallback.onAuthenticationError(BiometricPrompt.BIOMETRIC_ERROR_NEGATIVE_BUTTON, negative);
                }
            });
        }
        // setAllowedAuthenticators exists from API 30, and a zero mask leaves the builder's
        // default.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && model.promptInfo.allowedAuthenticators != 0) {
            builder.setAllowedAuthenticators(model.promptInfo.allowedAuthenticators);
        }
        // When a crypto object is set it is bound to the authentication; either way, each prompt
        // gets its own new CancellationSignal.
        if (model.cryptoObject != null) {
            builder.build().authenticate(model.cryptoObject, new CancellationSignal(), model.clientExecutor, model.clientCallback);
        } else {
            builder.build().authenticate(new CancellationSignal(), model.clientExecutor, model.clientCallback);
        }
    }
}
