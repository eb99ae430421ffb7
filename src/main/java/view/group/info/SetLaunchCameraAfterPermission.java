package view.group.info;

import app.presence.PresenceFormatter;

/**
 * Action carrying a launch flag, compared and hashed by value.
 */
public final class SetLaunchCameraAfterPermission implements GroupInfoAction {
    public final boolean launch;

    public SetLaunchCameraAfterPermission(boolean launch) {
        this.launch = launch;
    }

    @Override
    public final boolean equals(Object other) {
        // The same reference is equal at once; otherwise only another
        // SetLaunchCameraAfterPermission with the same launch is equal, and null or any other type
        // gives false.
        if (this != other) {
            if (other instanceof SetLaunchCameraAfterPermission) {
                SetLaunchCameraAfterPermission action = (SetLaunchCameraAfterPermission) other;
                if (launch == action.launch) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Equal flags give equal hashes, so two actions with launch true hash alike.
        return Boolean.hashCode(launch);
    }

    @Override
    public final String toString() {
        return PresenceFormatter.appendAndClose(new StringBuilder("SetLaunchCameraAfterPermission(launch="), launch, ")");
    }
}
