/*
 * Merges fresh Chat data into the current screen state, serving as an update function that maps
 * the old state to a new one. The selector picks the one-to-one ChatState update (0) or one of two
 * GroupChatState updates. Every branch copies the chat's mute flag and returns a copy of the input
 * state made through copy$default.
 */
package chat2;

import dataModel.Chat;
import app.chat4.GroupChatState;

public final class ChatInfoMapper implements kotlin.jvm.functions.Function1 {
    public final int switching_field;
    public final Chat f$0;

    public ChatInfoMapper(Chat chat, int i) {
        this.switching_field = i;
        this.f$0 = chat;
    }

    @Override
    public final Object invoke(Object obj) {
        switch (this.switching_field) {
            case 0:
                ChatState updateChatState = (ChatState) obj;
                Chat chat = this.f$0;
                String receiverId = chat.getReceiverId();
                // The chat's receiver id wins unless it is null or blank. For example, "  " is
                // treated as missing and the state's otherSideUserId is kept.
                if (receiverId != null) {
                    if (kotlin.text.StringsKt.isBlank(receiverId)) {
                        receiverId = null;
                    }
                    if (receiverId == null) {
                        receiverId = updateChatState.otherSideUserId;
                    }
                } else {
                    receiverId = updateChatState.otherSideUserId;
                }
                // Keep the current title unless it is missing or blank, then fall back to the chat's title
                String chatTitle = updateChatState.chatTitle;
                if (chatTitle != null) {
                    if (kotlin.text.StringsKt.isBlank(chatTitle)) {
                        chatTitle = null;
                    }
                }
                // Reached when the state has no usable title. A blank chat title also ends up as
                // null rather than as a blank string.
                if (chatTitle == null) {
                    chatTitle = chat.getTitle();
                    if (chatTitle != null && kotlin.text.StringsKt.isBlank(chatTitle)) {
                        chatTitle = null;
                    }
                }
                // An existing contact number is kept; otherwise the chat title is used only when
                // isPhoneNumber returns true, else the field stays null.
                String contactMobileNumber = updateChatState.contactMobileNumber;
                // Only null triggers the fallback, so a blank number already in the state is kept.
                if (contactMobileNumber == null) {
                    contactMobileNumber = chat.getTitle();
                    if (!util.PhoneNumbersKt.isPhoneNumber(contactMobileNumber)) {
                        contactMobileNumber = null;
                    }
                }
                // Passes receiverId, chatTitle, the chat's mute flag and contactMobileNumber into
                // the copy of the input state.
                return ChatState.copy$default(updateChatState, receiverId, chatTitle, false, null, false, false, null, chat.isMuted(), null, null, null, false, false, false, null, false, false, null, null, null, null, false, null, false, false, null, 0, false, false, 0, false, 0L, null, false, false, false, false, null, false, contactMobileNumber, null, null, false, 0.0F, 0.0F, 0.0F, 0.0F, 0.0F, false, false, false, null, null, 0, null, 0, -1038, 2147481599);
            case 1:
                GroupChatState updateGroupChatState = (GroupChatState) obj;
                Chat chat2 = this.f$0;
                // This update writes the chat's title unconditionally, so a null or blank title
                // replaces whatever the group state had.
                return GroupChatState.copy$default(updateGroupChatState, chat2.getTitle(), 0, null, null, false, null, false, null, chat2.isMuted(), null, null, false, false, null, null, null, null, null, null, false, false, null, 0, false, false, 0, false, null, null, null, false, 0.0F, 0.0F, 0.0F, 0.0F, false, false, null, null, 0, -2052, 8191);
            default:
                GroupChatState updateGroupChatState2 = (GroupChatState) obj;
                Chat chat3 = this.f$0;
                String title = chat3.getTitle();
                // Unlike branch 1, a null or blank chat title keeps the state's existing title.
                // For example, a title of "" leaves chatTitle as it was.
                if (title != null) {
                    if (kotlin.text.StringsKt.isBlank(title)) {
                        title = null;
                    }
                    if (title == null) {
                        title = updateGroupChatState2.chatTitle;
                    }
                } else {
                    title = updateGroupChatState2.chatTitle;
                }
                return GroupChatState.copy$default(updateGroupChatState2, title, 0, null, null, false, null, false, null, chat3.isMuted(), null, null, false, false, null, null, null, null, null, null, false, false, null, 0, false, false, 0, false, null, null, null, false, 0.0F, 0.0F, 0.0F, 0.0F, false, false, null, null, 0, -2052, 8191);
        }
    }
}
