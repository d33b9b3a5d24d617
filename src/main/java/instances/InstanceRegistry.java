package instances;

import java.util.HashMap;

/**
 * A single process-wide mutable map, shared by every caller through a static field.
 */
public final class InstanceRegistry {
    public static final HashMap INSTANCES = new HashMap();
}
