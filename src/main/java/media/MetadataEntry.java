/*
 * Pairs a frame id with its decoded value, such as a string or a byte array.
 */
package media;

public final class MetadataEntry {
    public final String id;
    public final Object value;

    public MetadataEntry(String id, Object value) {
        this.id = id;
        this.value = value;
    }
}
