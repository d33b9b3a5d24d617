/*
 * A Future of Object, implemented by Completer.
 */
package concurrent;

import java.util.concurrent.Future;

public interface ListenableFuture extends Future<Object> {
}
