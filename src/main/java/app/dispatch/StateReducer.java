/*
 * Reducer that copies a ScreenState with one camera-permission flag taken from the stored event.
 * Kind 0 expects a SetShowCameraPermissionRequest and any other kind a
 * SetLaunchCameraAfterPermission; a mismatched event fails its cast with ClassCastException.
 */
package app.dispatch;

import kotlin.jvm.functions.Function1;

public final class StateReducer implements Function1 {
    public final ProfileAction event;
    public final int kind;

    public StateReducer(ProfileAction event, int kind) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public final Object invoke(Object value) {
        ScreenState state = (ScreenState) value;
        if (kind != 0) {
            // The launch value sits in the nineteenth argument, one slot after the show position
            // used in the other branch. The final mask tells copy$default which arguments to
            // apply, so it must change whenever a value moves.
            return ScreenState.copy$default(state, false, false, null,
                    null, null, null, null,
                    null, null, null, null,
                    null, null,
                    false, null, 0L, false, false,
                    ((SetLaunchCameraAfterPermission)event).launch, null, null, 1835007);
        } else
        {
            boolean show = ((SetShowCameraPermissionRequest)event).show;
            return ScreenState.copy$default(state, false, false,
                    null, null, null, null,
                    null, null, null,
                    null, null, null,
                    null,
                    false, null,
                    0L, false, show, false, null,
                    null, 1966079);
        }
    }
}
