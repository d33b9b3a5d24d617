/*
 * Anything that can hand out its ObserverRegistry.
 */
package capture;

public interface ObservableSource {
    ObserverRegistry getObservable();
}
