/*
 * Broadcast receiver that runs a TaskRunner with id 29, itself and the context for every broadcast
 * it receives.
 */
package receivers;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class ConnectivityReceiver extends BroadcastReceiver {
    public final media.NetworkMonitor monitor;

    public ConnectivityReceiver(media.NetworkMonitor monitor, int kind) {
        this.monitor = monitor;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Ids past 28 resolve the network type for the monitor.
        new app.holder.TaskRunner(29, this, context).run();
    }
}
