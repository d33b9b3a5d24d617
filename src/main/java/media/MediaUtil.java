package media;

import android.os.Build;

public final class MediaUtil {
    public static final String DEVICE = Build.DEVICE;

    public static long msToUs(long timeMs) {
        return timeMs == -9223372036854775807L ? timeMs : timeMs * 1000;
    }
}
