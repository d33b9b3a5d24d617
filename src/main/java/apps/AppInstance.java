/*
 * Looks up and removes instances in the shared InstanceRegistry map, always while holding that
 * map's monitor, so lookups and deletes from different threads do not interleave. getInstance
 * throws IllegalStateException for an unknown name.
 */
package apps;

import instances.InstanceRegistry;

public final class AppInstance {
    public static AppInstance getInstance(String name) {
        synchronized (InstanceRegistry.INSTANCES) {
            AppInstance instance = (AppInstance) InstanceRegistry.INSTANCES.get(name);
            if (instance == null) {
                throw new IllegalStateException("No app instance named " + name);
            }
            return instance;
        }
    }

    public void delete() {
        synchronized (InstanceRegistry.INSTANCES) {
            // Collection.remove on the values view drops a single entry whose value is this
            // instance.
            InstanceRegistry.INSTANCES.values().remove(this);
        }
    }
}
