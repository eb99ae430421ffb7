/*
 * GroupInfoEvent carrying one show flag; equality, hashing and toString depend only on that flag.
 */
package app.group.info;

public final class SetShowCameraPermissionRequest implements GroupInfoEvent {
    public final boolean show;

    public SetShowCameraPermissionRequest(boolean z) {
        this.show = z;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances holding the same flag are equal, e.g. any two built with false.
        return (obj instanceof SetShowCameraPermissionRequest) && this.show == ((SetShowCameraPermissionRequest) obj).show;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.show);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetShowCameraPermissionRequest(show=").append(this.show).append(")").toString();
    }
}
