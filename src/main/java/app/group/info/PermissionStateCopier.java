/*
 * State updaters that copy a NewGroupInfoState with one camera-permission value taken from the
 * captured event.
 */
package app.group.info;

public final class PermissionStateCopier implements kotlin.jvm.functions.Function1 {
    public final int kind;
    public final GroupInfoEvent event;

    public PermissionStateCopier(GroupInfoEvent groupInfoEvent, int i) {
        this.kind = i;
        this.event = groupInfoEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        // Kind 0 needs a SetShowCameraPermissionRequest and passes its show value; any other kind
        // needs a SetLaunchCameraAfterPermission and passes launch; a wrong event type throws
        // ClassCastException, and the two kinds pass different trailing masks.
        switch (this.kind) {
            case 0:
                NewGroupInfoState newGroupInfoState = (NewGroupInfoState) obj;
                return NewGroupInfoState.copy$default(newGroupInfoState, null, null, null, null, false, false, ((SetShowCameraPermissionRequest) this.event).show, false, false, null, 3839);
            default:
                NewGroupInfoState newGroupInfoState2 = (NewGroupInfoState) obj;
                return NewGroupInfoState.copy$default(newGroupInfoState2, null, null, null, null, false, false, false, ((SetLaunchCameraAfterPermission) this.event).launch, false, null, 3583);
        }
    }
}
