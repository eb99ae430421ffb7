/*
 * Feeds pin events from a flow into PinnedMessageOwner's handlers, with one collector per event
 * kind chosen at construction: 0 for pinned, 1 for unpinned and anything else for the pinned-list
 * sync. Each emit pulls the chat id and the message id or ids off the event and passes the flow's
 * continuation straight through.
 */
package app.chat;

import dataModel.ChatPinnedMessagesSyncEvent;
import dataModel.PinnedDirectMessageEvent;
import dataModel.UnpinnedDirectMessageEvent;

import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlinx.coroutines.flow.FlowCollector;

public final class PinnedEventCollector implements FlowCollector {
    public final int isBlank;

    public final PinnedMessageOwner repository;

    public PinnedEventCollector(PinnedMessageOwner PinnedMessageOwner, int id) {
        this.isBlank = id;
        this.repository = PinnedMessageOwner;
    }

    @Override // FlowCollector
    public final Object emit(Object obj, Continuation continuation) {
        Object result;
        if (isBlank == 0) {
            PinnedDirectMessageEvent pinnedDirectMessageEvent = (PinnedDirectMessageEvent)obj;
            result = PinnedMessageOwner.handlePinnedMessage(repository, pinnedDirectMessageEvent.getChatId(), pinnedDirectMessageEvent.getMessageId(), continuation);
            // A suspended handler returns COROUTINE_SUSPENDED, which is passed back so the
            // collector suspends too; any completed result is replaced by Unit.
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
        }
        if (isBlank == 1) {
            UnpinnedDirectMessageEvent unpinnedDirectMessageEvent = (UnpinnedDirectMessageEvent)obj;
            result = PinnedMessageOwner.handleUnpinnedMessage(repository, unpinnedDirectMessageEvent.getChatId(), unpinnedDirectMessageEvent.getMessageId(), continuation);
            return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
        }
        // Every mode other than 0 and 1 lands here, so the emitted value must be a
        // ChatPinnedMessagesSyncEvent or the cast throws.
        ChatPinnedMessagesSyncEvent chatPinnedMessagesSyncEvent = (ChatPinnedMessagesSyncEvent)obj;
        result = PinnedMessageOwner.handlePinnedMessagesSync(repository, chatPinnedMessagesSyncEvent.getChatId(), chatPinnedMessagesSyncEvent.getMessageIds(), continuation);
        return result != CoroutineSingletons.COROUTINE_SUSPENDED ? Unit.INSTANCE : result;
    }
}
