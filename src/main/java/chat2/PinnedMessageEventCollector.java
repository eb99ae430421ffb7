/*
 * Feeds pin events from a flow into PinnedDirectMessageRemoteObserver. The selector fixed at
 * construction decides what emit expects: 0 a single pin, 1 a single unpin, and any other value a
 * chat-wide sync carrying a list of message ids. Each branch takes the chat id and the message id
 * or ids from the event. It then calls the matching static suspend helper on the observer with
 * emit's own continuation, so the helper's suspension becomes the collector's.
 */
package chat2;

import dataModel.ChatPinnedMessagesSyncEvent;
import dataModel.PinnedDirectMessageEvent;
import dataModel.UnpinnedDirectMessageEvent;

import java.util.List;

import kotlinx.coroutines.flow.FlowCollector;

public final class PinnedMessageEventCollector implements FlowCollector {
    /**
     * Must match the flow this collector is attached to; an event of another type fails the cast
     * with ClassCastException.
     */
    public final int switching_field;
    public final PinnedDirectMessageRemoteObserver this$0;

    public PinnedMessageEventCollector(PinnedDirectMessageRemoteObserver pinnedDirectMessageRemoteObserver, int i) {
        this.switching_field = i;
        this.this$0 = pinnedDirectMessageRemoteObserver;
    }

    @Override
    public final Object emit(Object obj, kotlin.coroutines.Continuation continuation) {
        switch (this.switching_field) {
            case 0:
                PinnedDirectMessageEvent pinnedDirectMessageEvent = (PinnedDirectMessageEvent) obj;
                PinnedDirectMessageRemoteObserver pinnedDirectMessageRemoteObserver = this.this$0;
                String chatId = pinnedDirectMessageEvent.getChatId();
                String messageId = pinnedDirectMessageEvent.getMessageId();
                Object pinMessageIfAbsent = PinnedDirectMessageRemoteObserver.pinMessageIfAbsent(pinnedDirectMessageRemoteObserver, chatId, messageId, continuation);
                // COROUTINE_SUSPENDED is passed back unchanged so emit suspends; any other result
                // from pinMessageIfAbsent becomes Unit.INSTANCE.
                return pinMessageIfAbsent == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? pinMessageIfAbsent : kotlin.Unit.INSTANCE;
            case 1:
                UnpinnedDirectMessageEvent unpinnedDirectMessageEvent = (UnpinnedDirectMessageEvent) obj;
                PinnedDirectMessageRemoteObserver pinnedDirectMessageRemoteObserver2 = this.this$0;
                String chatId2 = unpinnedDirectMessageEvent.getChatId();
                String messageId2 = unpinnedDirectMessageEvent.getMessageId();
                Object unpinMessage = PinnedDirectMessageRemoteObserver.unpinMessage(pinnedDirectMessageRemoteObserver2, chatId2, messageId2, continuation);
                return unpinMessage == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? unpinMessage : kotlin.Unit.INSTANCE;
            default:
                ChatPinnedMessagesSyncEvent chatPinnedMessagesSyncEvent = (ChatPinnedMessagesSyncEvent) obj;
                PinnedDirectMessageRemoteObserver pinnedDirectMessageRemoteObserver3 = this.this$0;
                String chatId3 = chatPinnedMessagesSyncEvent.getChatId();
                List<String> messageIds = chatPinnedMessagesSyncEvent.getMessageIds();
                // The id list goes to replaceSyncedPins without any filtering or checks here,
                // empty lists included.
                Object replaceSyncedPins = PinnedDirectMessageRemoteObserver.replaceSyncedPins(pinnedDirectMessageRemoteObserver3, chatId3, messageIds, continuation);
                return replaceSyncedPins == kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED ? replaceSyncedPins : kotlin.Unit.INSTANCE;
        }
    }
}
