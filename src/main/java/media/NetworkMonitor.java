/*
 * Holds the latest network type; the field is volatile so that writes from callbacks are seen by
 * readers on other threads.
 */
package media;

public final class NetworkMonitor {
    public volatile int networkType;

    public void updateNetworkType(int networkType) {
        this.networkType = networkType;
    }
}
