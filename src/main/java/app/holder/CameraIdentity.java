/*
 * Identifies a camera by the first id in its list. equals and hashCode look only at ids.get(0), so
 * two identities with the same first id are equal, and an empty list makes all three methods
 * throw.
 */
package app.holder;

import java.util.List;

public final class CameraIdentity {
    public final List<String> ids;

    public CameraIdentity(List<String> ids, Object extra) {
        this.ids = ids;
    }

    public String getId() {
        return ids.get(0);
    }

    @Override
    public boolean equals(Object other) {
        return other instanceof CameraIdentity && getId().equals(((CameraIdentity) other).getId());
    }

    @Override
    public int hashCode() {
        return getId().hashCode();
    }
}
