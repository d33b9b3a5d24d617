/*
 * Holds the Context that AuthSupport.canAuthenticate casts its target to and reads.
 */
package biometric;

import android.content.Context;

public class ContextAdapter {
    public final Context context;

    public ContextAdapter(Context context, int kind) {
        this.context = context;
    }
}
