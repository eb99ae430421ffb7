/*
 * Coroutine body that announces a clear-sync for one chat. It logs the chat id at Info level,
 * serializes a ClearChatSyncRequest carrying that id to a JSON string, and hands it to
 * SocketMessageSender.emit as DIRECT_MESSAGE_CLEAR_SYNC. create copies the captured chat id and
 * sender into a fresh instance bound to the new continuation, and invoke runs that copy.
 */
package app.messaging;

import app.core.AppUtils;
import dataSource.socket.models.ClearChatSyncRequest;
import events.SocketEventType;
import kotlinx.coroutines.CoroutineScope;
import app.logging.Log2;
import app.config.LogSettings;
import app.config.LogLevel2;
import app.config.Logger2;

public final class ClearChatSyncSender extends kotlin.coroutines.jvm.internal.SuspendLambda implements kotlin.jvm.functions.Function2<Object, Object, Object> {
    public final String $chatId;
    public final SocketMessageSender this$0;

    public ClearChatSyncSender(String $chatId, SocketMessageSender sender, kotlin.coroutines.Continuation c) {
        super(2, c);
        this.$chatId = $chatId;
        this.this$0 = sender;
    }

    @Override
    public final kotlin.coroutines.Continuation create(Object value, kotlin.coroutines.Continuation continuation2) {
        return new ClearChatSyncSender(this.$chatId, this.this$0, continuation2);
    }

    /**
     * Each invoke builds its own instance through create before running invokeSuspend with Unit.
     */
    @Override
    public final Object invoke(Object coroutineScope, Object continuation2) {
        return ((ClearChatSyncSender) create((CoroutineScope) coroutineScope, (kotlin.coroutines.Continuation) continuation2)).invokeSuspend(kotlin.Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object value) {
        kotlin.coroutines.intrinsics.CoroutineSingletons coroutineSingletons = kotlin.coroutines.intrinsics.CoroutineSingletons.COROUTINE_SUSPENDED;
        // Rethrows if the coroutine was resumed with a failure result.
        kotlin.ResultKt.throwOnFailure(value);
        String text = "SocketMessageSender: Sending DIRECT_MESSAGE_CLEAR_SYNC for chat " + this.$chatId;
        Logger2 logger = Log2.message;
        LogLevel2 level = LogLevel2.Info;
        // The line is logged only when the configured minimum level is Info or lower.
        if (((LogSettings) logger.config).getMinLevel().compareTo(level) <= 0) {
            logger.log(level, text);
        }
        // The JSON string is the sole emit argument, and emit's return value becomes the
        // coroutine's result.
        Object[] app = {this.this$0.json.encodeToString(ClearChatSyncRequest.Companion.serializer(), new ClearChatSyncRequest(this.$chatId))};
        return SocketMessageSender.emit(this.this$0, SocketEventType.DIRECT_MESSAGE_CLEAR_SYNC, app);
    }
}
