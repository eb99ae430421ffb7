/*
 * GroupInfoEvent carrying one launch flag; equality, hashing and toString depend only on that
 * flag.
 */
package app.group.info;

public final class SetLaunchCameraAfterPermission implements GroupInfoEvent {
    public final boolean launch;

    public SetLaunchCameraAfterPermission(boolean launch) {
        this.launch = launch;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        // Instances holding the same flag are equal, e.g. any two built with true.
        return (obj instanceof SetLaunchCameraAfterPermission) && this.launch == ((SetLaunchCameraAfterPermission) obj).launch;
    }

    @Override
    public final int hashCode() {
        return Boolean.hashCode(this.launch);
    }

    @Override
    public final String toString() {
        return new StringBuilder("SetLaunchCameraAfterPermission(launch=").append(this.launch).append(")").toString();
    }
}
