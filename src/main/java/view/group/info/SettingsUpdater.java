/*
 * Reducer callback that applies one group info event to a GroupInfoState. caseIndex chooses which
 * event type source is cast to. invoke returns a new state from GroupInfoState.copy, with that
 * event's field placed among fixed constant arguments. An instance pairs an index with a matching
 * event, and the caller passes the current state as obj.
 */
package view.group.info;

import kotlin.jvm.functions.Function1;

import app.util.StringUtils;

public final class SettingsUpdater implements Function1 {
    /**
     * Must match the runtime class of source: 0 ConfirmEvent, 1 MemberPressedEvent, 2
     * ShowCameraPermissionRequest, 3 OnSecretCodeUnlockChanged, 4 SetLaunchCameraAfterPermission,
     * anything else FieldEditorDraftChanged. A mismatch throws ClassCastException inside invoke.
     */
    public final int caseIndex;
    public final GroupInfoEvent source;

    public SettingsUpdater(GroupInfoEvent groupInfoEvent, int i) {
        this.caseIndex = i;
        this.source = groupInfoEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.caseIndex) {
            case 0:
                // The last two ints are bit masks; apart from their cleared bits they equal -1 and
                // 268435455, the base values every case uses. Here -131073 is -1 with bit 17
                // (131072) cleared.
                return GroupInfoState.copy((GroupInfoState) obj, false, false, false, false, false, false, false, false, false, false, false, null, null, null, 0, ((ConfirmEvent) this.source).value, false, false, null, false, false, false, false, false, false, false, null, false, null, false, false, null, null, false, null, null, null, false, false, false, null, false, false, false, false, false, null, null, null, null, false, null, false, false, false, false, -131073, 268435455);
            case 1:
                return GroupInfoState.copy((GroupInfoState) obj, false, false, false, false, false, false, false, false, false, false, false, null, null, null, 0, null, false, false, null, false, false, false, false, false, false, false, null, false, null, false, false, null, null, false, null, null, ((MemberPressedEvent) this.source).member, false, false, false, null, false, false, false, false, false, null, null, null, null, false, null, false, false, false, false, -1, 268435199);
            case 2:
                return GroupInfoState.copy((GroupInfoState) obj, false, false, false, false, false, false, false, false, false, ((ShowCameraPermissionRequest) this.source).show, false, null, null, null, 0, null, false, false, null, false, false, false, false, false, false, false, null, false, null, false, false, null, null, false, null, null, null, false, false, false, null, false, false, false, false, false, null, null, null, null, false, null, false, false, false, false, -1025, 268435455);
            case 3:
                // The value goes through StringUtils.truncate with a limit of 64 before it is
                // stored. The second mask, 226492415, is 268435455 with bits 23 and 25 cleared
                // (268435455 - 8388608 - 33554432).
                return GroupInfoState.copy((GroupInfoState) obj, false, false, false, false, false, false, false, false, false, false, false, null, null, null, 0, null, false, false, null, false, false, false, false, false, false, false, null, false, null, false, false, null, null, false, null, null, null, false, false, false, null, false, false, false, false, false, null, null, null, null, false, StringUtils.truncate(64, ((OnSecretCodeUnlockChanged) this.source).value), false, false, false, false, -1, 226492415);
            case 4:
                return GroupInfoState.copy((GroupInfoState) obj, false, false, false, false, false, false, false, false, false, false, ((SetLaunchCameraAfterPermission) this.source).launch, null, null, null, 0, null, false, false, null, false, false, false, false, false, false, false, null, false, null, false, false, null, null, false, null, null, null, false, false, false, null, false, false, false, false, false, null, null, null, null, false, null, false, false, false, false, -2049, 268435455);
            default:
                // Catches every index other than 0 to 4, including negatives.
                return GroupInfoState.copy((GroupInfoState) obj, false, false, false, false, false, false, false, false, false, false, false, null, null, null, 0, null, false, false, null, false, false, false, false, false, false, false, null, false, null, false, false, null, ((FieldEditorDraftChanged) this.source).text, false, null, null, null, false, false, false, null, false, false, false, false, false, null, null, null, null, false, null, false, false, false, false, -1, 268435439);
        }
    }
}
