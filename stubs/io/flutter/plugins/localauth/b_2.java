// Stand-in for the local-auth plugin's R8-renamed authentication callback: d0 holds the last
// outcome the prompt reported, its AuthenticationResult or its error message.
package io.flutter.plugins.localauth;

import android.hardware.biometrics.BiometricPrompt;

public class b_2 extends BiometricPrompt.AuthenticationCallback {
    public Object d0;

    @Override
    public void onAuthenticationSucceeded(BiometricPrompt.AuthenticationResult result) {
        d0 = result;
    }

    @Override
    public void onAuthenticationError(int errorCode, CharSequence errString) {
        d0 = errString;
    }
}
