/*
 * Immutable event carrying one flag, with value equality, so two requests with the same show value
 * are interchangeable.
 */
package view.group.info;

import strings.BuilderUtils;

public final class ShowCameraPermissionRequest implements GroupInfoEvent {
    public final boolean show;

    public ShowCameraPermissionRequest(boolean show) {
        this.show = show;
    }

    @Override
    public final boolean equals(Object obj) {
        return this == obj || ((obj instanceof ShowCameraPermissionRequest) && this.show == ((ShowCameraPermissionRequest) obj).show);
    }

    @Override
    public final int hashCode() {
        // These are the same constants Boolean.hashCode uses, which keeps hashCode consistent with
        // equals on show.
        return this.show ? 1231 : 1237;
    }

    @Override
    public final String toString() {
        return BuilderUtils.appendAndClose(new StringBuilder("SetShowCameraPermissionRequest(show="), this.show, ")");
    }
}
