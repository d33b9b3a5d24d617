/*
 * A single static, mutable slot for the shared AudioManager.
 */
package audio;

import android.media.AudioManager;

public final class AudioState {
    public static AudioManager manager;
}
