/*
 * A two-argument suspend block that copies ManageChatListsState.lists into a MutableState of chat
 * lists. create builds a fresh instance bound to the same owner and states, and invoke runs that
 * instance's body once. The body returns directly without suspending. While isLoading is false, it
 * compares the two lists only by their id sequences. Lists with the same ids in the same order are
 * therefore never replaced, even if other fields of the chat lists changed.
 */
package ui.chatlists;

import androidx.compose.runtime.MutableState;

import dataModel.ChatList;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class ChatListSyncEffect extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final MutableState chatListsState;
    public final ManageChatListsState owner;
    public final MutableState isLoading;

    /**
     * The first MutableState parameter becomes isLoading and the second becomes chatListsState.
     * Passing them the other way round would fail when a List is cast to Boolean.
     */
    public ChatListSyncEffect(ManageChatListsState manageChatListsState, MutableState mutableState, MutableState mutableState2, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.owner = manageChatListsState;
        this.isLoading = mutableState;
        this.chatListsState = mutableState2;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object obj, kotlin.coroutines.Continuation continuation) {
        MutableState mutableState = this.isLoading;
        MutableState mutableState2 = this.chatListsState;
        return new ChatListSyncEffect(owner, mutableState, mutableState2, continuation);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        // invokeSuspend's return value is dropped and unit is returned. invokeSuspend has no other
        // result.
        ChatListSyncEffect chatListSyncEffect = (ChatListSyncEffect) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        chatListSyncEffect.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        float f = ManageChatListsPageKt.slotHeight;
        // Copy the lists into the local state only when not loading and the id order differs
        if (!((Boolean) isLoading.getValue()).booleanValue()) {
            ManageChatListsState manageChatListsState = owner;
            Iterable iterable = manageChatListsState.lists;
            // Both id lists are presized from their sources, so each copy is built in one pass
            // with no regrowth.
            int capacity = kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable, 10);
            ArrayList arrayList = new ArrayList(capacity);
            for (ChatList chatList : (Iterable<ChatList>) iterable) {
                arrayList.add(chatList.getId());
            }
            MutableState chatListState = this.chatListsState;
            Iterable iterable2 = (List) chatListState.getValue();
            ArrayList arrayList2 = new ArrayList(kotlin.collections.CollectionsKt.collectionSizeOrDefault(iterable2, 10));
            for (ChatList chatList2 : (Iterable<ChatList>) iterable2) {
                arrayList2.add(chatList2.getId());
            }
            // For example, ids [a, b, c] against state ids [a, c, b] differ, so the state takes
            // lists. [a, b] against [a, b] leaves the state untouched, which avoids a needless
            // state write.
            if (!arrayList.equals(arrayList2)) {
                chatListState.setValue(manageChatListsState.lists);
            }
        }
        return kotlin.Unit.INSTANCE;
    }
}
