/*
 * Tree node for an XML element, holding its name, its attributes in document order, its child
 * elements and its trimmed text.
 */
package manifest;

import java.util.ArrayList;
import java.util.LinkedHashMap;

public final class Manifest {
    public final String name;
    public final LinkedHashMap<String, String> attributes = new LinkedHashMap<>();
    public final ArrayList<Manifest> children = new ArrayList<>();
    public String text;

    public Manifest(String name) {
        this.name = name;
    }
}
