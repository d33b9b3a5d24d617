/*
 * Callback invoked when audio becomes ready.
 */
package media;

public interface AudioCallback {
    void onReady();
}
