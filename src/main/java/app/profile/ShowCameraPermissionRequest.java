/*
 * Profile event that carries whether the camera permission request should be shown. Equality and
 * hash use only show, so two events with the same value are interchangeable.
 */
package app.profile;

import annotationhelpers.AnnotationHelper;

public final class ShowCameraPermissionRequest implements ProfileEvent {
    public final boolean show;

    public ShowCameraPermissionRequest(boolean show) {
        this.show = show;
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof ShowCameraPermissionRequest)) return false;

        ShowCameraPermissionRequest that = (ShowCameraPermissionRequest) other;
        return this.show == that.show;
    }

    @Override
    public int hashCode() {
        // Gives 1231 for true and 1237 for false, which is consistent with equals comparing only
        // show.
        return Boolean.hashCode(this.show);
    }

    @Override
    public String toString() {
        // With show false this yields SetShowCameraPermissionRequest(show=false).
        return AnnotationHelper.appendAndBuild(new StringBuilder("SetShowCameraPermissionRequest(show="), this.show, ")");
    }
}
