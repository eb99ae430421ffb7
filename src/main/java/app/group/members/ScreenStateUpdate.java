/*
 * Builds the next ListMembersGroupState from the current one in response to a GroupEvent, choosing
 * the update by $r8$classId; every branch copies the old state and changes one field taken from
 * the event.
 */
package app.group.members;

import app.util.StringUtils;
import kotlin.jvm.functions.Function1;

public final /* synthetic */ class ScreenStateUpdate implements Function1 {
    /**
     * Chooses the branch: 0 and any value other than 1 expect an OnMemberPressed in f$0, 1 expects
     * an OnSearchQueryChanged, so a mismatched pair fails its cast.
     */
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ GroupEvent f$0;

    public /* synthetic */ ScreenStateUpdate(GroupEvent groupEvent, int i) {
        this.$r8$classId = i;
        this.f$0 = groupEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        int i = this.$r8$classId;
        ListMembersGroupState it = (ListMembersGroupState) obj;
        switch (i) {
            case 0:
                // Stores only the pressed member's id, leaving every other field as it was.
                return ListMembersGroupState.copy(it, false, null, null, null, 0, null, null, false, false, false, null, false, false, false, false, false, false, false, null, ((OnMemberPressed) this.f$0).member.id, false, false, false, null, null, null, null, false, null, false, false, false, false, -4194305, 15);
            case 1:
                // Passes the query through StringUtils.take with 64 before storing it.
                return ListMembersGroupState.copy(it, false, null, null, null, 0, null, null, false, false, false, null, false, false, false, false, false, false, false, null, null, false, false, false, null, null, null, null, false, StringUtils.take(64, ((OnSearchQueryChanged) this.f$0).query), false, false, false, false, Integer.MAX_VALUE, 13);
            default:
                // Stores the whole pressed member object rather than its id.
                return ListMembersGroupState.copy(it, false, null, null, null, 0, null, ((OnMemberPressed) this.f$0).member, false, false, false, null, false, false, false, false, false, false, false, null, null, false, false, false, null, null, null, null, false, null, false, false, false, false, -129, 15);
        }
    }
}
