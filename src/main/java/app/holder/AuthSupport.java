/*
 * Wraps one target object and casts it to what each method needs: viewModel treats it as an
 * activity holding a class-keyed model map, and canAuthenticate treats it as a ContextAdapter.
 * viewModel creates each model once by reflection and caches it in that map. canAuthenticate picks
 * a platform path by API level.
 */
package app.holder;

import android.content.Context;
import android.hardware.biometrics.BiometricManager;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import java.util.HashMap;

public final class AuthSupport {
    public final Object target;

    public AuthSupport(Object target) {
        this.target = target;
    }

    /**
     * Returns the cached model for type, or builds one with its no-argument constructor and stores
     * it, so later calls for the same class share the instance; a class without such a constructor
     * turns the reflective failure into a RuntimeException.
     */
    public Object viewModel(Class type) {
        HashMap<Class, Object> models = ((androidx.fragment.app.p0_2) this.target).viewModels;
        Object model = models.get(type);
        if (model == null) {
            try {
                model = type.getDeclaredConstructor().newInstance();
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
            models.put(type, model);
        }
        return model;
    }

    // Before API 29 only a fingerprint reader can answer.
    public int canAuthenticate(int authenticators) {
        Context context = ((biometric.ContextAdapter) this.target).context;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            BiometricManager manager = context.getSystemService(BiometricManager.class);
            // On API 29 the manager has only the no-argument check, so the authenticators mask has
            // no effect there; from API 30 it is passed through.
            return Build.VERSION.SDK_INT >= Build.VERSION_CODES.R ? manager.canAuthenticate(authenticators) : manager.canAuthenticate();
        }
        // FingerprintManager exists from API 23, so below that the lookup is skipped and the null
        // path reports no hardware.
        FingerprintManager fingerprints = Build.VERSION.SDK_INT >= Build.VERSION_CODES.M ? context.getSystemService(FingerprintManager.class) : null;
        if (fingerprints == null || !fingerprints.isHardwareDetected()) {
            return BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE;
        }
        return fingerprints.hasEnrolledFingerprints() ? BiometricManager.BIOMETRIC_SUCCESS : BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED;
    }
}
