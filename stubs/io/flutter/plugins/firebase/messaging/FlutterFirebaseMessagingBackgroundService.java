// Stand-in for the Flutter messaging plugin's background service; f0 is its R8-renamed background worker.
package io.flutter.plugins.firebase.messaging;

import android.content.Intent;

import java.util.ArrayList;
import java.util.concurrent.CountDownLatch;

public class FlutterFirebaseMessagingBackgroundService {
    public static final FlutterFirebaseMessagingBackgroundService f0 = new FlutterFirebaseMessagingBackgroundService();
    public final ArrayList<Intent> intents = new ArrayList<>();

    public synchronized void a(Intent intent, CountDownLatch latch) {
        intents.add(intent);
        latch.countDown();
    }
}
