/*
 * One function class serves three ManageChatListsEvent reducers, chosen by kind. Each maps an
 * EditChatListMembersState to a changed copy built through copy$default, and never writes to the
 * state it receives.
 */
package ui.chatlists;

import java.util.Set;

public final class GroupUpdateLambda implements kotlin.jvm.functions.Function1 {

    public final int kind;
    public final ManageChatListsEvent target;

    public GroupUpdateLambda(ManageChatListsEvent manageChatListsEvent, int i) {
        this.kind = i;
        this.target = manageChatListsEvent;
    }

    @Override
    public final Object invoke(Object obj) {
        // kind decides which event type target is cast to. Any kind other than 0 or 1 falls to the
        // toggle branch, so pairing kind 2 with an OnListNameChanged target throws
        // ClassCastException.
        switch (this.kind) {
            case 0:
                EditChatListMembersState editChatListMembersState = (EditChatListMembersState) obj;
                // Only the list name taken from the OnListNameChanged target is supplied here. The
                // rest comes from the mask argument of copy$default.
                return EditChatListMembersState.copy$default(editChatListMembersState, null, false, ((OnListNameChanged) target).name, false, null, null, null, null, null, false, false, 2043);
            case 1:
                EditChatListMembersState editChatListMembersState2 = (EditChatListMembersState) obj;
                // Same pattern as case 0, but the search query from OnSearchQueryChanged is
                // supplied, in the fifth value slot.
                return EditChatListMembersState.copy$default(editChatListMembersState2, null, false, null, false, ((OnSearchQueryChanged) target).query, null, null, null, null, false, false, 2031);
            default:
                EditChatListMembersState editChatListMembersState3 = (EditChatListMembersState) obj;
                Set selected = kotlin.collections.CollectionsKt.toHashSet((Iterable) editChatListMembersState3.selectedChatIds);
                OnToggleChat onToggleChat = (OnToggleChat) target;
                // Toggle: remove the chat if it was already selected
                if (!selected.add(onToggleChat.chatId)) {
                    // For example, with selected {a, b} and chatId b, add returns false, so b is
                    // removed and the result is {a}. With chatId c, add succeeds and the result is
                    // {a, b, c}.
                    selected.remove(onToggleChat.chatId);
                }
                return EditChatListMembersState.copy$default(editChatListMembersState3, null, false, null, false, null, null, null, selected, null, false, false, 1919);
        }
    }
}
