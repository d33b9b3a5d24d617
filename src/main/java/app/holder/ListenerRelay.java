/*
 * Forwards each image callback to the listener held in argument, passing the reader held in target
 * instead of the reader the callback came with.
 */
package app.holder;

public final class ListenerRelay implements core.ImageAvailableListener {
    public final int kind;
    public final Object target;
    public final Object argument;

    public ListenerRelay(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    // Kind 9 tells the listener in argument that the reader in target has an image.
    @Override
    public void onImageAvailable(core.ImageReaderSource reader) {
        ((core.ImageAvailableListener) this.argument).onImageAvailable((core.ImageReaderSource) this.target);
    }
}
