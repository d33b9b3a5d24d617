/*
 * Shared state for one authentication: prompt settings, an optional crypto object, an override for
 * the negative button text, two flags, and the executor and callback that receive results.
 */
package biometric;

import android.hardware.biometrics.BiometricPrompt;
import java.util.concurrent.Executor;

public class AuthViewModel {
    public core.PromptSettings promptInfo;
    public BiometricPrompt.CryptoObject cryptoObject;
    public String negativeButtonText;
    public boolean ignoringCancel;
    public boolean delayingPrompt;
    public Executor clientExecutor;
    public BiometricPrompt.AuthenticationCallback clientCallback;
}
