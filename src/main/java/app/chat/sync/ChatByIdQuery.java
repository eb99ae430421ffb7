/*
 * Loads one chat row by ID and converts it into a dataModel.Chat, or returns null when no row
 * matches. create puts the Database into a fresh instance with the same chatId, and invokeSuspend
 * reads the row once, keeps nullable columns as null, turns the numeric flag columns into booleans
 * and passes everything to the model's constructor by position.
 */
package app.chat.sync;

import app.chat.status.ChatType;
import app.chat.status.MessageStatus;
import app.imageloader.CommonUtils;
import app.time.ResourceRegistry;
import app.util.AppHelpers;

import com.sky.database.Chat;
import com.sky.database.Database;


import kotlin.Unit;
import kotlin.coroutines.intrinsics.CoroutineSingletons;
import kotlin.coroutines.jvm.internal.SuspendLambda;
import kotlin.jvm.functions.Function2;

import kotlin.coroutines.Continuation;

public final class ChatByIdQuery extends SuspendLambda implements Function2<Object, Object, Object> {
    public Object database;

    public final String chatId;

    public ChatByIdQuery(String str, Continuation continuation) {
        super(2, continuation);
        this.chatId = str;
    }

    @Override
    public final Continuation create(Object obj, Continuation continuation) {
        ChatByIdQuery chatByIdQuery = new ChatByIdQuery(this.chatId, continuation);
        chatByIdQuery.database = obj;
        return chatByIdQuery;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        return ((ChatByIdQuery) create((Database) obj, (Continuation) obj2)).invokeSuspend(Unit.INSTANCE);
    }

    @Override
    public final Object invokeSuspend(Object obj) {
        CoroutineSingletons coroutineSingletons = CoroutineSingletons.COROUTINE_SUSPENDED;
        kotlin.ResultKt.throwOnFailure(obj);
        Chat chatExecuteAsOneOrNull = ((Database) this.database).getChatTableQueries().getChatById(this.chatId).executeAsOneOrNull();

        if (chatExecuteAsOneOrNull != null) {
            String id = chatExecuteAsOneOrNull.getId();
            ChatType chatTypeParseDeliveryMode = AppHelpers.parseDeliveryMode(chatExecuteAsOneOrNull.getType());
            String title = chatExecuteAsOneOrNull.getTitle();
            String peerUserId = chatExecuteAsOneOrNull.getPeerUserId();
            // peerUserId is kept only when it is non-null and d6.p_2.v1 returns false for it;
            // otherwise the model gets null.
            String str = (peerUserId == null || kotlin.text.StringsKt.isBlank(peerUserId)) ? null : peerUserId;
            String lastMessageContent = chatExecuteAsOneOrNull.getLastMessageContent();
            String lastMessageId = chatExecuteAsOneOrNull.getLastMessageId();
            String lastMessageStatus = chatExecuteAsOneOrNull.getLastMessageStatus();
            // A missing status column stays null; a present one goes through findStatusOrDefault.
            MessageStatus messageStatus = lastMessageStatus != null ? CommonUtils.findStatusOrDefault(lastMessageStatus) : null;
            String updatedAt = chatExecuteAsOneOrNull.getUpdatedAt();
            // updatedAt is parsed by parseTimestamp only when present; a null column stays null.
            Long lP = updatedAt != null ? ResourceRegistry.parseTimestamp(updatedAt) : null;
            long unreadCount = chatExecuteAsOneOrNull.getUnreadCount();
            Long lIsMuted = chatExecuteAsOneOrNull.isMuted();
            // Flag columns are Longs, and only exactly 1 means true, so null, 0 or 2 all give
            // false; archived, pin and locked below follow the same rule.
            boolean z = lIsMuted != null && lIsMuted.longValue() == 1;
            Long lIsArchived = chatExecuteAsOneOrNull.isArchived();
            boolean z2 = lIsArchived != null && lIsArchived.longValue() == 1;
            Long lIsPin = chatExecuteAsOneOrNull.isPin();
            boolean z3 = lIsPin != null && lIsPin.longValue() == 1;
            Long lIsLocked = chatExecuteAsOneOrNull.isLocked();
            // Arguments are positional, so their order must follow dataModel.Chat's constructor;
            // the four trailing message-ID values come straight from the row, and a swap among
            // same-typed slots would still compile. The null and false slots fill fields not read
            // from the row.
            return new dataModel.Chat(id, chatTypeParseDeliveryMode, title, lastMessageContent, lastMessageId, messageStatus, str, null, lP, null, unreadCount, z, z2, z3, lIsLocked != null && lIsLocked.longValue() == 1, false, chatExecuteAsOneOrNull.getPeerDeliveredMsgId(), chatExecuteAsOneOrNull.getPeerSeenMsgId(), chatExecuteAsOneOrNull.getMyDeliveredMsgId(), chatExecuteAsOneOrNull.getMySeenMsgId(), 640, null);
        }
        return null;
    }
}
