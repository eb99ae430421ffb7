/*
 * End-of-drag action for a chat list. It clears the drag state and then either restores a
 * displayed list or reports a new order. Branch 0 and the default clear rateLimiter, zero
 * chatPinner, set cache false, and copy callback's list into allUnreadChatsLoading. Branch 1
 * instead collects the ids of the chats in rateLimiter, clears the other state and passes a
 * ReorderEvent to the function held in callback. The fields hold different kinds of values
 * depending on the branch.
 */
package view;

import androidx.compose.runtime.MutableFloatState;
import androidx.compose.runtime.MutableState;
import androidx.compose.runtime.State;

import dataModel.ChatList;
import ui.chatlists.ManageChatListsPageKt;
import ui.chatlists.ReorderEvent;

import java.util.ArrayList;
import java.util.List;

public final class ClearAndNotifyAction implements kotlin.jvm.functions.Function0 {
    /**
     * 1 selects the reorder path. 0 and every other value take the restore path.
     */
    public final int detail;
    public final MutableState rateLimiter;
    public final MutableFloatState chatPinner;
    public final MutableState cache;
    public final State callback;
    public final MutableState allUnreadChatsLoading;

    public ClearAndNotifyAction(MutableState rateLimiter, MutableFloatState chatPinner, MutableState cache,
            State callback, MutableState allUnreadChatsLoading, int detail) {
        this.detail = detail;
        this.rateLimiter = rateLimiter;
        this.chatPinner = chatPinner;
        this.cache = cache;
        this.callback = callback;
        this.allUnreadChatsLoading = allUnreadChatsLoading;
    }

    @Override
    public final Object invoke() {
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (detail) {
            case 0:
                {
                    float fabSize = HomePageKt.FabSize;
                    rateLimiter.setValue(null);
                    chatPinner.setFloatValue(0f);
                    cache.setValue(Boolean.FALSE);
                    // The list held by callback replaces whatever order allUnreadChatsLoading held
                    // during the drag.
                    allUnreadChatsLoading.setValue((List) callback.getValue());
                    return unit;
                }
            case 1:
                {
                    float slotHeight = ManageChatListsPageKt.slotHeight;
                    // In this branch rateLimiter must hold a List of ChatList, and callback must
                    // hold a kotlin.jvm.functions.Function1 rather than a list.
                    Iterable chats = (List) rateLimiter.getValue();
                    ArrayList ids = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(chats, 10));
                    for (ChatList chat : (Iterable<ChatList>) chats) {
                        ids.add(chat.getId());
                    }
                    // All state writes happen before the callback runs, so the callback already
                    // sees the cleared state.
                    cache.setValue(null);
                    chatPinner.setFloatValue(0f);
                    allUnreadChatsLoading.setValue(Boolean.FALSE);
                    // report the new order of chat ids
                    ((kotlin.jvm.functions.Function1) callback.getValue()).invoke(new ReorderEvent(ids));
                    return unit;
                }
            default:
                {
                    float slotHeight = ManageChatListsPageKt.slotHeight;
                    rateLimiter.setValue(null);
                    chatPinner.setFloatValue(0f);
                    cache.setValue(Boolean.FALSE);
                    allUnreadChatsLoading.setValue((List) callback.getValue());
                    return unit;
                }
        }
    }

    public ClearAndNotifyAction(MutableState rateLimiter, MutableState cache, MutableFloatState chatPinner,
            MutableState allUnreadChatsLoading, State callback) {
        // Parameters arrive in a different order from the primary constructor, and detail is
        // always 1.
        detail = 1;
        this.rateLimiter = rateLimiter;
        this.cache = cache;
        this.chatPinner = chatPinner;
        this.allUnreadChatsLoading = allUnreadChatsLoading;
        this.callback = callback;
    }
}
