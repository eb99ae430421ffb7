/*
 * Reducer that returns an updated copy of a ProfileState. kind 0 sets the
 * camera-permission-request flag from a ShowCameraPermissionRequest. Any other kind sets the
 * launch-after-permission flag from a LaunchCameraAfterPermission. source must be the event type
 * that its kind casts to.
 */
package app.profile;

import kotlin.jvm.functions.Function1;

public final class StateUpdateLambda implements Function1 {
    public final ProfileEvent source;
    public final int kind;

    public StateUpdateLambda(ProfileEvent source, int kind) {
        this.kind = kind;
        this.source = source;
    }
    @Override
    public final Object invoke(Object o2) {
        switch (kind) {
            case 0: {
                ProfileState it = (ProfileState)o2;
                // The mask 491519 is 0x77FFF, which has every one of the 19 low bits set except
                // bit 15, the position of the show argument. That marks show as the only real
                // value among the placeholders.
                return ProfileState.copy(it, false, false, null, null, null, null, null, null, null, null, null, false, null, 0L, false, ((ShowCameraPermissionRequest)source).show, false, false, false, 491519);
            }
            default: {
                ProfileState it;
                it = (ProfileState)o2;
                // The mask 458751 is 0x6FFFF, which clears only bit 16, the position of the launch
                // argument, so only that argument carries a real value.
                return ProfileState.copy(it, false, false, null, null, null, null, null, null, null, null, null, false, null, 0L, false, false, ((LaunchCameraAfterPermission)source).launch, false, false, 458751);
            }
        }
    }
}
