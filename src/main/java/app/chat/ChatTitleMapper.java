/*
 * Produces an updated screen state from a Chat, choosing one of three mappings by the int given at
 * construction. Mode 0 updates a ChatState, merging the other side's user id and the title and
 * taking the mute flag from the chat. Mode 1 and every other mode update a GroupChatState's title
 * and mute flag. Each mode returns the result of copy$default and does not change the input
 * object.
 */
package app.chat;

import kotlin.jvm.functions.Function1;
import app.groupchat.GroupChatState;
import app.util.StringUtils;
import dataModel.Chat;

public final class ChatTitleMapper implements Function1 {
    /**
     * Mode selector read by invoke: 0 for ChatState, 1 for group state with the chat title taken
     * as is, and any other value for group state with a blank-title fallback.
     */
    public final int isBlank;

    public final Chat chat;

    public ChatTitleMapper(Chat chat, int id) {
        this.isBlank = id;
        this.chat = chat;
    }

    @Override // ValueCallback
    public final Object invoke(Object obj) {
        switch (isBlank) {
            case 0: {
                // obj must be a ChatState in this mode, or the cast throws ClassCastException.
                ChatState chatState = (ChatState)obj;
                Chat chat = this.chat;
                // Blank values fall back to what the state already holds
                String otherUserId = chat.getReceiverId();
                // The chat's receiver id wins when it is non-blank; a null or blank one falls back
                // to chatState.otherSideUserId, so a receiver id of "  " keeps the state's id.
                if (otherUserId != null) {
                    if (StringUtils.isBlank(otherUserId)) {
                        otherUserId = null;
                    }
                    if (otherUserId == null) {
                        otherUserId = chatState.otherSideUserId;
                    }
                } else {
                    otherUserId = chatState.otherSideUserId;
                }
                // The title order is the reverse of the id order: the state's own non-blank title
                // is kept, and only a null or blank one is replaced by the chat's title, which
                // itself becomes null if blank.
                String chatTitle = chatState.chatTitle;
                if (chatTitle != null && StringUtils.isBlank(chatTitle)) {
                    chatTitle = null;
                }
                if (chatTitle == null) {
                    chatTitle = chat.getTitle();
                    if (StringUtils.isBlank(chatTitle)) {
                        chatTitle = null;
                    }
                }
                // The chat's mute flag is written over the state's, and chatState.retainedValue is
                // passed back in alongside the merged id and title.
                return ChatState.copy$default(chatState, false, otherUserId, chatTitle, false, null, false, false, null, null, null, chat.isMuted(),
                        null, null, null, false, false, false, null, false, false, null, null, null, null, false,
                        false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false,
                        false, null, false, chatState.retainedValue, null, null, false, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, false,
                        false, null, null, 0, false, null, 0, false, null, false, false, false, false, null, false,
                        false, false, false, -4110, -16385, 16383);
            }
            case 1: {
                GroupChatState groupChatState = (GroupChatState)obj;
                Chat chat = this.chat;
                // Takes the chat title unconditionally, so a null or blank chat title replaces the
                // group's title here, unlike the default branch.
                return GroupChatState.copy$default(groupChatState, chat.getTitle(), 0, 0, null, null, null, 0L, false, false, null, null, false,
                        null, null, null, chat.isMuted(), null, null, false, false, null, null, null, null, null,
                        false, null, false, false, null, 0, false, false, 0, false, null, null, null, false, 0.0F,
                        0.0F, 0.0F, 0.0F, false, false, false, false, false, false, false, null, null, null, false,
                        false, null, null, 0, false, null, false, false, false, false, false, false, null, false,
                        false, null, null, null, null, false, null, false, false, false, false, -262150, -1,
                        2097151);
            }
            default: {
                GroupChatState groupChatState = (GroupChatState)obj;
                Chat chat = this.chat;
                String chatTitle2 = chat.getTitle();
                // A non-blank chat title wins; a null or blank one keeps groupChatState.chatTitle,
                // so a chat title of "" leaves the group title unchanged.
                if (chatTitle2 != null) {
                    if (StringUtils.isBlank(chatTitle2)) {
                        chatTitle2 = null;
                    }
                    if (chatTitle2 == null) {
                        chatTitle2 = groupChatState.chatTitle;
                    }
                } else {
                    chatTitle2 = groupChatState.chatTitle;
                }
                return GroupChatState.copy$default(groupChatState, chatTitle2, 0, 0, null, null, null, 0L, false, false, null, null, false, null,
                        null, null, chat.isMuted(), null, null, false, false, null, null, null, null, null, false,
                        null, false, false, null, 0, false, false, 0, false, null, null, null, false, 0.0F, 0.0F,
                        0.0F, 0.0F, false, false, false, false, false, false, false, null, null, null, false, false,
                        null, null, 0, false, null, false, false, false, false, false, false, null, false, false,
                        null, null, null, null, false, null, false, false, false, false, -262150, -1, 2097151);
            }
        }
    }
}
