/*
 * Sends a request to unpin one direct-chat message over the socket as a coroutine body, and logs
 * how it went. The chat id, message id, receiver id and SocketMessageSender are captured at
 * construction. Each run checks the ids, serialises an UnpinDirectMessageRequest with the sender's
 * json and emits it as DIRECT_CHAT_UNPIN_MESSAGE. The pair is marked in MessageDedupCache before
 * the emit and cleared again if the emit fails.
 */
package app.messaging;

import co.touchlab.kermit.Logger;
import co.touchlab.kermit.Severity;

import dataSource.socket.models.UnpinDirectMessageRequest;

import kotlin.ResultKt;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;
import kotlin.text.StringsKt;
import kotlinx.coroutines.CoroutineScope;

import events.SocketEventType;

public final class UnpinDirectMessageLambda extends SuspendLambda implements Function2<Object, Object, Object> {
    public final String chatId;
    public final String messageId;
    public final String receiverUserId;
    public final SocketMessageSender sender;

    public UnpinDirectMessageLambda(String chatId, String messageId, String receiverUserId, SocketMessageSender sender, Continuation completion) {
        super(2, completion);
        this.chatId = chatId;
        this.messageId = messageId;
        this.receiverUserId = receiverUserId;
        this.sender = sender;
    }

    @Override
    public final Continuation create(Object obj, Continuation completion) {
        // The scope argument is not used; the fresh copy reuses the captured values and is bound
        // to the new completion.
        return new UnpinDirectMessageLambda(chatId, messageId, receiverUserId, sender, completion);
    }

    @Override
    public final Object invoke(Object obj, Object completion) {
        // The body has no suspension point, so it completes inside this call and Unit is returned
        // directly; a first argument that is not a CoroutineScope fails the cast.
        UnpinDirectMessageLambda lambda = (UnpinDirectMessageLambda) create((CoroutineScope) obj, (Continuation) completion);
        lambda.invokeSuspend(Unit.INSTANCE);
        return Unit.INSTANCE;
    }

    @Override
    public final Object invokeSuspend(Object result) {
        ResultKt.throwOnFailure(result);
        // isBlank covers both empty and whitespace-only ids, so a messageId of "  " only logs a
        // warning; receiverUserId is forwarded as given.
        if (StringsKt.isBlank(chatId) || StringsKt.isBlank(messageId)) {
            Logger logger = Logger.Companion;
            Severity level = Severity.Warn;
            if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
                logger.processLog(level, logger.getTag(), null, "SocketMessageSender: sendUnpinDirectMessage skipped — chatId/messageId blank");
            }
            return Unit.INSTANCE;
        }
        UnpinDirectMessageRequest request = new UnpinDirectMessageRequest(chatId, messageId, receiverUserId);
        String raw = sender.json.encodeToString(UnpinDirectMessageRequest.Companion.serializer(), request);
        // The pair is marked before emitting, so the entry already exists when the event goes out.
        MessageDedupCache.markSeen(chatId, messageId);
        if (!SocketMessageSender.emitEvent(sender, SocketEventType.DIRECT_CHAT_UNPIN_MESSAGE, new Object[]{raw})) {
            // A false from emitEvent undoes the mark, so the pair is not left recorded.
            MessageDedupCache.consume(chatId, messageId);
            Logger logger = Logger.Companion;
            Severity level = Severity.Warn;
            // The log string is concatenated only after the minimum-severity check passes.
            if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
                logger.processLog(level, logger.getTag(), null, "SocketMessageSender: DIRECT_CHAT_UNPIN_MESSAGE not emitted chatId=" + chatId + " messageId=" + messageId);
            }
            return Unit.INSTANCE;
        }
        // Only a successful emit reaches this Info line, which also names the receiver.
        Logger logger = Logger.Companion;
        Severity level = Severity.Info;
        if (logger.getConfig().getMinSeverity().compareTo(level) <= 0) {
            logger.processLog(level, logger.getTag(), null, "SocketMessageSender: DIRECT_CHAT_UNPIN_MESSAGE sent chatId=" + chatId + " messageId=" + messageId + " receiverUserId=" + receiverUserId);
        }
        return Unit.INSTANCE;
    }
}
