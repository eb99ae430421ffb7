/*
 * Suspend block that copies a new chat list into the changed state. It does so only while the
 * remaining flag is false and only when the id sequence differs. Both lists are reduced to their
 * ids in order and compared with List.equals. A reordering therefore counts as a change, while
 * chats whose ids stay the same do not. The body runs straight through without suspending.
 */
package view;

import androidx.compose.runtime.MutableState;

import dataModel.ChatList;

import java.util.ArrayList;
import java.util.List;

import kotlinx.coroutines.CoroutineScope;

public final class SyncChatIdsSuspend extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final List destination;
    public final MutableState remaining;
    public final MutableState changed;

    public SyncChatIdsSuspend(List destination, MutableState remaining, MutableState changed, kotlin.coroutines.Continuation continuation) {
        super(2, continuation);
        this.destination = destination;
        this.remaining = remaining;
        this.changed = changed;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object replacement, kotlin.coroutines.Continuation dest) {
        return new SyncChatIdsSuspend(destination, remaining, changed, dest);
    }

    @Override
    public final Object invoke(Object coroutineScope, Object continuation) {
        SyncChatIdsSuspend lambda = (SyncChatIdsSuspend) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation);
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        lambda.invokeSuspend(unit);
        return unit;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        kotlin.coroutines.intrinsics.CoroutineSingletons suspended = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(result);
        float fabSize = HomePageKt.FabSize;
        // While this flag is true the update is skipped entirely and the shown list is left
        // untouched. Unboxing requires the state to hold a non-null Boolean.
        boolean busy = (Boolean) remaining.getValue();
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        if (!busy) {
            Iterable newChats = this.destination;
            // Ids are gathered in list order. Example: ids [a, b] against [b, a] compare unequal,
            // so the state is replaced.
            ArrayList newIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(newChats, 10));
            for (ChatList chat : (Iterable<ChatList>) newChats) {
                newIds.add(chat.getId());
            }
            Iterable currentChats = (List) changed.getValue();
            ArrayList currentIds = new ArrayList<>(kotlin.collections.CollectionsKt.collectionSizeOrDefault(currentChats, 10));
            for (ChatList chat : (Iterable<ChatList>) currentChats) {
                currentIds.add(chat.getId());
            }
            // replace the shown list only when the order of ids differs
            if (!newIds.equals(currentIds)) {
                // The new ChatList list itself is stored, not the extracted ids, so readers of
                // changed get full chat entries.
                changed.setValue(newChats);
            }
        }
        return unit;
    }
}
