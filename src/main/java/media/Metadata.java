/*
 * Holds the list of decoded metadata entries that a decoder produced.
 */
package media;

import java.util.List;

public final class Metadata {
    public final List<MetadataEntry> entries;

    public Metadata(List<MetadataEntry> entries) {
        this.entries = entries;
    }
}
