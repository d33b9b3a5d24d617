/*
 * Feeds a NetworkMonitor a network type derived from Android's telephony display info. register
 * attaches a one-shot DisplayInfoCallback. That callback maps the override network type to 10 or
 * 5, writes the result to the monitor and then detaches itself.
 */
package media;

import android.content.Context;
import android.telephony.TelephonyCallback;
import android.telephony.TelephonyDisplayInfo;
import android.telephony.TelephonyManager;

public final class TelephonyHelper {
    // API 31+. Reports once, at the next display info: 10 for 5G non-standalone, else 5.
    public static void register(Context context, NetworkMonitor monitor) {
        TelephonyManager telephony = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        try {
            // Callbacks arrive on the context's main executor, so onDisplayInfoChanged runs on the
            // main thread.
            telephony.registerTelephonyCallback(context.getMainExecutor(), new DisplayInfoCallback(telephony, monitor));
        } catch (RuntimeException e) {
            // Some API 31 devices demand READ_PHONE_STATE for display info; the type stays 5.
            monitor.updateNetworkType(5);
        }
    }

    static final class DisplayInfoCallback extends TelephonyCallback implements TelephonyCallback.DisplayInfoListener {
        private final TelephonyManager telephony;
        private final NetworkMonitor monitor;

        DisplayInfoCallback(TelephonyManager telephony, NetworkMonitor monitor) {
            this.telephony = telephony;
            this.monitor = monitor;
        }

        @Override
        public void onDisplayInfoChanged(TelephonyDisplayInfo displayInfo) {
            int override = displayInfo.getOverrideNetworkType();
            // Both the NR non-standalone and NR advanced overrides count here; every other
            // override, including none, yields 5.
            boolean nonStandalone = override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_NSA || override == TelephonyDisplayInfo.OVERRIDE_NETWORK_TYPE_NR_ADVANCED;
            monitor.updateNetworkType(nonStandalone ? 10 : 5);
            // Unregistering here is what makes the report one-shot; without it, every later
            // display change would overwrite the type.
            telephony.unregisterTelephonyCallback(this);
        }
    }
}
