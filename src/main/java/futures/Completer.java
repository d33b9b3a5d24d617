/*
 * A CompletableFuture exposed as a ListenableFuture; set completes it and returns false if it was
 * already done.
 */
package futures;

import java.util.concurrent.CompletableFuture;

public class Completer extends CompletableFuture<Object> implements concurrent.ListenableFuture {
    public boolean set(Object value) {
        return complete(value);
    }
}
