/*
 * Maps a chat or group chat state to a copy that marks someone as typing, taking the message type,
 * sender id and sender id list from the captured TypingStatus. Variants 0 and 1 work on ChatState,
 * and variants 2 and above work on GroupChatState. In each pair the first variant always copies,
 * and the second copies only when the state is not already typing. In every copy typing is passed
 * as true, and the three status values are the only passed arguments that vary; all others are
 * fixed literals.
 */
package app.chat;

import dataModel.TypingStatus;

import java.util.List;

import app.chat.status.TypingMessageType;
import app.groupchat.GroupChatState;
import kotlin.collections.EmptyList;
import kotlin.jvm.functions.Function1;

public final class TypingStatusMapper implements Function1 {
    // Selects which lambda body this shared class runs.
    public final int variant;
    public final TypingStatus $typingStatus;

    public TypingStatusMapper(TypingStatus typingStatus, int variant) {
        this.variant = variant;
        this.$typingStatus = typingStatus;
    }

    @Override
    public final Object invoke(Object obj) {
        // The variant is fixed at construction, so one instance applies the same rule to every
        // state it receives.
        switch (this.variant) {
            case 0: {
                ChatState chatState = (ChatState) obj;
                TypingStatus typingStatus = this.$typingStatus;
                // A null status is allowed here: message type and sender id become null and the
                // sender id list becomes EmptyList.INSTANCE, while typing is still passed as true.
                List<String> senderIds = null;
                TypingMessageType messageType = typingStatus != null ? typingStatus.getMessageType() : null;
                String senderId = typingStatus != null ? typingStatus.getSenderId() : null;
                if (typingStatus != null) {
                    senderIds = typingStatus.getSenderIds();
                }
                // For a status with two sender ids, the copy receives true for typing, that
                // status's message type and sender id, and the same two-id list.
                return ChatState.copy$default(chatState, false, null, null, false, null, false, true, messageType, senderId,
                        senderIds == null ? EmptyList.INSTANCE : senderIds, false, null, null, null, false, false, false, null, false,
                        false, null, null, null, null, false, false, null, false, false, null, 0, false, false, 0,
                        false, 0L, null, false, false, false, false, null, false, null, null, null, false, 0.0F,
                        0.0F, 0.0F, 0.0F, 0.0F, false, false, false, null, null, 0, false, null, 0, false, null,
                        false, false, false, false, null, false, false, false, false, -3841, -1, 16383);
            }
            case 1: {
                ChatState chatState = (ChatState) obj;
                // A state that already shows typing is returned as the same instance, so a later
                // status does not replace the sender already shown. This branch reads the status
                // without a null check, so it needs a non-null TypingStatus.
                if (!chatState.typing) {
                    TypingStatus typingStatus = this.$typingStatus;
                    chatState = ChatState.copy$default(chatState, false, null, null, false, null, false, true, typingStatus.getMessageType(),
                            typingStatus.getSenderId(), typingStatus.getSenderIds(), false, null, null, null, false, false, false, null,
                            false, false, null, null, null, null, false, false, null, false, false, null, 0, false,
                            false, 0, false, 0L, null, false, false, false, false, null, false, null, null, null,
                            false, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, false, false, null, null, 0, false, null, 0,
                            false, null, false, false, false, false, null, false, false, false, false, -3841, -1,
                            16383);
                }
                return chatState;
            }
            case 2: {
                // Same as variant 0 but for GroupChatState, whose copy takes a different argument
                // list and different trailing int values.
                GroupChatState groupChatState = (GroupChatState) obj;
                TypingStatus typingStatus = this.$typingStatus;
                List<String> senderIds = null;
                TypingMessageType messageType = typingStatus != null ? typingStatus.getMessageType() : null;
                String senderId = typingStatus != null ? typingStatus.getSenderId() : null;
                if (typingStatus != null) {
                    senderIds = typingStatus.getSenderIds();
                }
                return GroupChatState.copy$default(groupChatState, null, 0, 0, null, null, null, 0L, false, false, null, null, true, messageType, senderId,
                        senderIds == null ? EmptyList.INSTANCE : senderIds, false, null, null, false, false, null, null, null, null,
                        null, false, null, false, false, null, 0, false, false, 0, false, null, null, null, false,
                        0.0F, 0.0F, 0.0F, 0.0F, false, false, false, false, false, false, false, null, null, null,
                        false, false, null, null, 0, false, null, false, false, false, false, false, false, null,
                        false, false, null, null, null, null, false, null, false, false, false, false, -245761, -1,
                        2097151);
            }
            default: {
                GroupChatState groupChatState = (GroupChatState) obj;
                // Same guard as variant 1: a group state that is already typing comes back
                // unchanged, and the status must be non-null to reach its getters.
                if (!groupChatState.typing) {
                    TypingStatus typingStatus = this.$typingStatus;
                    groupChatState = GroupChatState.copy$default(groupChatState, null, 0, 0, null, null, null, 0L, false, false, null, null, true,
                            typingStatus.getMessageType(), typingStatus.getSenderId(), typingStatus.getSenderIds(), false, null, null, false, false,
                            null, null, null, null, null, false, null, false, false, null, 0, false, false, 0,
                            false, null, null, null, false, 0.0F, 0.0F, 0.0F, 0.0F, false, false, false, false,
                            false, false, false, null, null, null, false, false, null, null, 0, false, null, false,
                            false, false, false, false, false, null, false, false, null, null, null, null, false,
                            null, false, false, false, false, -245761, -1, 2097151);
                }
                return groupChatState;
            }
        }
    }
}
