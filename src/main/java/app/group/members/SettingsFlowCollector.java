/*
 * Collects values from flows for GroupMembersViewModel, with $r8$classId choosing how each emitted
 * item is handled. Codes 0 and 2 apply a MembersStateUpdate, code 1 clears loading, and any other
 * code converts a GroupSettingsUpdate into GroupAccessRules and reloads group info.
 */
package app.group.members;

import app.utils.ChatNotifier;
import dataModel.GroupSettingsUpdate;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlinx.coroutines.flow.FlowCollector;
import view.group.GroupAccessRules;

public final class SettingsFlowCollector implements FlowCollector {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GroupMembersViewModel this$0;

    public /* synthetic */ SettingsFlowCollector(GroupMembersViewModel groupMembersViewModel, int i) {
        this.$r8$classId = i;
        this.this$0 = groupMembersViewModel;
    }

    @Override // kotlinx.coroutines.flow.FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        int i = this.$r8$classId;
        Unit unit = Unit.INSTANCE;
        GroupMembersViewModel groupMembersViewModel = this.this$0;
        // The type of obj depends on the code: a String for 0 to 2 and a GroupSettingsUpdate
        // otherwise, so a collector attached to the wrong flow fails its cast.
        switch (i) {
            case 0:
                String value = (String) obj;
                Object objUpdateState = groupMembersViewModel.updateState(new MembersStateUpdate(21), continuation);
                // Returns COROUTINE_SUSPENDED when updateState suspended, so the flow waits for
                // it; otherwise emit finishes with Unit.
                return objUpdateState == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateState : unit;
            case 1:
                String it = (String) obj;
                ChatNotifier chatNotifier = GroupMembersViewModel.UUID_REGEX;
                // Clears loading without suspending, so this branch always returns Unit at once.
                groupMembersViewModel.setLoading(false, false);
                return unit;
            case 2:
                String value2 = (String) obj;
                Object objUpdateState2 = groupMembersViewModel.updateState(new MembersStateUpdate(22), continuation);
                return objUpdateState2 == CoroutineSingletons.COROUTINE_SUSPENDED ? objUpdateState2 : unit;
            default:
                // The settings update becomes GroupAccessRules before loadGroupInfo; its suspend
                // marker is passed up just as in the other branches.
                Object objLoadGroupInfo = GroupMembersViewModel.loadGroupInfo(groupMembersViewModel, GroupAccessRules.fromUpdate((GroupSettingsUpdate) obj), continuation);
                return objLoadGroupInfo == CoroutineSingletons.COROUTINE_SUSPENDED ? objLoadGroupInfo : unit;
        }
    }
}
