/*
 * Empty class whose instances carry no data beyond their identity.
 */
package sources;

public final class SourceEvent {
}
