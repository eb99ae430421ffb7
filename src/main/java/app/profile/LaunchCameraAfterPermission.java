/*
 * Profile event that carries whether the camera should launch once permission is granted. Equality
 * and hash depend only on launch.
 */
package app.profile;

import annotationhelpers.AnnotationHelper;

public final class LaunchCameraAfterPermission implements ProfileEvent {

    public final boolean launch;

    public LaunchCameraAfterPermission(boolean launch) {
        this.launch = launch;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LaunchCameraAfterPermission)) return false;

        LaunchCameraAfterPermission that = (LaunchCameraAfterPermission) other;
        return this.launch == that.launch;
    }

    @Override
    public int hashCode() {
        // Boxing and hashing gives Boolean's hash: 1231 for true and 1237 for false.
        Boolean boolValue = this.launch;
        return boolValue.hashCode();
    }

    @Override
    public String toString() {
        // With launch true this yields SetLaunchCameraAfterPermission(launch=true).
        return AnnotationHelper.appendAndBuild(new StringBuilder("SetLaunchCameraAfterPermission(launch="), this.launch, ")");
    }
}
