/*
 * Keeps a per-chat list of recent messages and reposts one Android notification per chat whenever
 * messages arrive, change, are removed or are read. Every method works through
 * NotificationUtilsImpl: messagesFor and storeMessages hold each chat's message list. The
 * companion maps titles, channelIds, receiverIds and cachedMessages hold per-chat state, so later
 * updates can repost without the original arguments. Only showChatNotification,
 * upgradeIncomingChatNotification and updateChatNotificationSenderName write a title from fresh
 * input. The other update paths fall back to the stored title_<chatId> preference and skip the
 * repost when no title can be found.
 */
package utils.notification

import android.app.NotificationManager
import android.content.Context
import com.sky.app.R
import repository.ChatNotificationHandler

/**
 * Both dependencies are used through assumptions. notificationUtils is cast with as, so every
 * method throws ClassCastException unless it is a NotificationUtilsImpl. quietModeProvider is
 * called as a function that returns whether quiet mode is on.
 */
class ChatNotificationHandlerImpl(
    private val notificationUtils: NotificationChannels,
    private val quietModeProvider: () -> Boolean,
) : ChatNotificationHandler {

    /**
     * Appends one incoming message to the chat's list and posts the chat notification. Quiet mode
     * forces both alert flags off: playSound = true and vibrate = true in quiet mode give
     * shouldPlaySound = shouldVibrate = false.
     */
    override fun showChatNotification(
        chatId: String,
        senderName: String,
        messageContent: String,
        receiverId: String,
        messageType: String,
        showPreview: Boolean,
        playSound: Boolean,
        vibrate: Boolean,
        messageId: String?,
        conversationTitle: String?,
    ) {
        val isQuietMode = quietModeProvider.invoke()
        val shouldPlaySound = if (isQuietMode) false else playSound
        val shouldVibrate = if (isQuietMode) false else vibrate

        val utils = notificationUtils as NotificationUtilsImpl
        val context = utils.context
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = NotificationUtilsImpl.channelFor(nm, playSound = shouldPlaySound, vibrate = shouldVibrate)
        // The channel is remembered per chat, so the update, removal and read paths repost on it
        // instead of falling back to the silent channel.
        NotificationUtilsImpl.channelIds[chatId] = channelId

        val text = utils.messageText(messageType, messageContent, showPreview)
        // A non-null conversationTitle alone marks the chat as a group, whatever isGroupChat says.
        // The flag changes how displayName formats the sender.
        val isGroup = conversationTitle != null || NotificationUtilsImpl.isGroupChat(chatId)
        val displayName = utils.displayName(senderName, isGroup)
        // Title precedence is a non-blank conversationTitle, then the formatted sender name, then
        // the generic new-message string. For example, conversationTitle = " " falls through to
        // the sender name.
        val title = conversationTitle?.takeUnless { it.isBlank() } ?: displayName.ifBlank { context.getString(R.string.chat_badge_new_message) }
        NotificationUtilsImpl.titles[chatId] = title
        NotificationUtilsImpl.receiverIds[chatId] = receiverId

        val msg = NotificationUtilsImpl.CachedMessage(
            text = text,
            timestamp = System.currentTimeMillis(),
            senderName = displayName,
            messageId = messageId,
            senderId = receiverId.takeIf { it.isNotBlank() },
        )
        // The oldest entries are at the front. With 25 cached and one added, the list holds 26 and
        // the loop drops index 0.
        val messages = utils.messagesFor(chatId).toMutableList()
        messages.add(msg)
        // Keep at most 25 messages per chat
        while (messages.size > 25) messages.removeAt(0)
        utils.storeMessages(chatId, messages)

        // Only this path posts with updateExisting = true; every other method reposts with false.
        utils.postChat(nm, chatId, channelId, title, receiverId, text, updateExisting = true, showPreview, shouldPlaySound, shouldVibrate)
    }

    /**
     * Rewrites the text of a message that is already cached and reposts. Nothing happens when
     * either id is blank or the message is not cached. When no title is known, the list is updated
     * but nothing is reposted.
     */
    override fun updateChatNotificationMessageIfPresent(chatId: String, messageId: String, messageContent: String, messageType: String, showPreview: Boolean) {
        val utils = notificationUtils as NotificationUtilsImpl
        if (chatId.isBlank() || messageId.isBlank()) return
        val existing = utils.messagesFor(chatId)
        // indexOfLast picks the newest entry when the same messageId was cached more than once.
        val idx = existing.indexOfLast { it.messageId == messageId }
        if (idx < 0) return
        val text = utils.messageText(messageType, messageContent, showPreview)
        val updated = existing.toMutableList()
        // The timestamp is refreshed as well, so the row carries the time of this update rather
        // than the time it arrived.
        updated[idx] = updated[idx].copy(text = text, timestamp = System.currentTimeMillis())
        utils.storeMessages(chatId, updated)
        // cachedMessages is set along with storeMessages so the in-memory map holds the same list.
        NotificationUtilsImpl.cachedMessages[chatId] = updated.toMutableList()

        val nm = utils.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // The title falls back from the in-memory map to the title_<chatId> preference; with
        // neither, the method returns here.
        val title = NotificationUtilsImpl.titles[chatId] ?: utils.prefs().getString("title_$chatId", null) ?: return
        // With no remembered channel, the channel for no sound and no vibration is used.
        val channelId = NotificationUtilsImpl.channelIds[chatId] ?: NotificationUtilsImpl.channelFor(nm, playSound = false, vibrate = false)
        val receiverId = NotificationUtilsImpl.receiverIds[chatId] ?: ""
        utils.postChat(nm, chatId, channelId, title, receiverId, text, updateExisting = false, showPreview, alertOnce = true, vibrate = true)
    }

    /**
     * Removes the given message ids from the chat's list. If nothing is left, the whole chat
     * notification is removed; otherwise the notification is reposted showing the newest remaining
     * text.
     */
    override fun removeChatNotificationMessages(chatId: String, messageIds: Collection<String>) {
        val utils = notificationUtils as NotificationUtilsImpl
        if (chatId.isBlank() || messageIds.isEmpty()) return
        // Blank ids are discarded and duplicates collapse in the set, so input made only of blank
        // ids returns early.
        val ids = messageIds.mapNotNull { id -> id.takeIf { it.isNotBlank() } }.toSet()
        if (ids.isEmpty()) return
        val existing = utils.messagesFor(chatId)
        if (existing.isEmpty()) return
        // Messages with a null or blank messageId are always kept because they cannot match. For
        // example, ids {"a"} against the list [a, null, b] keeps [null, b].
        val kept = existing.filterNot { message -> message.messageId?.takeIf { it.isNotBlank() }?.let { it in ids } == true }
        // When nothing matched, the notification is left as it is, with no repost.
        if (kept.size == existing.size) return
        if (kept.isEmpty()) {
            utils.removeChat(chatId)
            return
        }
        utils.storeMessages(chatId, kept)
        NotificationUtilsImpl.cachedMessages[chatId] = kept.toMutableList()

        val nm = utils.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Here the title may also come from the first remaining sender name; the method returns
        // only when that is null too.
        val title = NotificationUtilsImpl.titles[chatId] ?: utils.prefs().getString("title_$chatId", null) ?: (kept.firstOrNull()?.senderName ?: return)
        val channelId = NotificationUtilsImpl.channelIds[chatId] ?: NotificationUtilsImpl.channelFor(nm, playSound = false, vibrate = false)
        val receiverId = NotificationUtilsImpl.receiverIds[chatId] ?: ""
        // showPreview is fixed to true because the text passed is the cached one, already
        // formatted when it was stored.
        utils.postChat(nm, chatId, channelId, title, receiverId, kept.last().text, updateExisting = false, showPreview = true, alertOnce = true, vibrate = true)
    }

    /**
     * Renames the sender on every cached row, sets the chat title to the new name, and reposts.
     * Nothing happens for blank or placeholder names, for chats with no cached messages, or when
     * the current title already equals the new name.
     */
    override fun updateChatNotificationSenderName(chatId: String, senderName: String) {
        val utils = notificationUtils as NotificationUtilsImpl
        if (chatId.isBlank() || senderName.isBlank()) return
        if (NotificationUtilsImpl.isPlaceholderName(senderName)) return
        val existing = utils.messagesFor(chatId)
        if (existing.isEmpty()) return
        // A null result, from a first row with no sender, never equals a non-blank name, so the
        // rename goes ahead.
        val currentTitle = NotificationUtilsImpl.titles[chatId]
            ?: utils.prefs().getString("title_$chatId", null)
            ?: existing.firstOrNull()?.senderName
        if (currentTitle == senderName) return
        NotificationUtilsImpl.titles[chatId] = senderName
        val rebuilt = existing.map { it.copy(senderName = senderName) }
        utils.storeMessages(chatId, rebuilt)
        NotificationUtilsImpl.cachedMessages[chatId] = rebuilt.toMutableList()
        // Chats in fixedKeyChatIds keep their existing key; every other chat gets a key recomputed
        // from the new name by keyFor.
        if (!NotificationUtilsImpl.fixedKeyChatIds.contains(chatId)) {
            NotificationUtilsImpl.chatKeys[chatId] = NotificationUtilsImpl.keyFor(senderName)
        }
        val nm = utils.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        val channelId = NotificationUtilsImpl.channelIds[chatId] ?: NotificationUtilsImpl.channelFor(nm, playSound = false, vibrate = false)
        val receiverId = NotificationUtilsImpl.receiverIds[chatId] ?: ""
        utils.postChat(
            nm, chatId, channelId, senderName, receiverId,
            text = rebuilt.last().text,
            updateExisting = false, showPreview = true, alertOnce = true, vibrate = true
        )
    }

    /**
     * Merges a resolved message into the entry cached under the same messageId, or appends it when
     * none exists, then reposts with alertOnce set.
     */
    override fun upgradeIncomingChatNotification(
        chatId: String,
        messageId: String,
        senderName: String,
        messageContent: String,
        receiverId: String,
        messageType: String,
        showPreview: Boolean,
        conversationTitle: String?,
    ) {
        val utils = notificationUtils as NotificationUtilsImpl
        // A blank messageId returns before any state is touched, since it could never match a
        // cached row.
        if (messageId.isBlank()) return
        val context = utils.context
        val nm = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Unlike showChatNotification, a title that is already known wins over the sender name
        // here, so an earlier conversation title survives.
        val title = conversationTitle?.takeUnless { it.isBlank() }
            ?: NotificationUtilsImpl.titles[chatId]
            ?: utils.prefs().getString("title_$chatId", null)
            ?: utils.displayName(senderName, NotificationUtilsImpl.isGroupChat(chatId))
        NotificationUtilsImpl.titles[chatId] = title
        // A blank receiverId keeps the one remembered before.
        if (!receiverId.isBlank()) NotificationUtilsImpl.receiverIds[chatId] = receiverId
        // Group detection here uses isGroupChat only; a conversationTitle does not mark the chat
        // as a group.
        val isGroup = NotificationUtilsImpl.isGroupChat(chatId)
        val text = utils.messageText(messageType, messageContent, showPreview)
        val messages = utils.messagesFor(chatId).toMutableList()
        val existingIdx = messages.indexOfLast { it.messageId == messageId }
        if (existingIdx >= 0) {
            val existing = messages[existingIdx]
            val existingText = existing.text
            // Only replace placeholder-like texts or the same text
            val shouldReplaceText = existingText.isBlank() ||
                NotificationUtilsImpl.isPlaceholderText(existingText) ||
                existingText == context.getString(R.string.chat_badge_unknown_media) ||
                existingText == context.getString(R.string.chat_badge_new_message) ||
                existingText == text
            // Cached text that is real and differs from the new text is left alone, and nothing is
            // reposted.
            if (!shouldReplaceText) return

            val existingSender = existing.senderName
            val resolvedSender = utils.displayName(senderName, isGroup)
            val existingDisplay = existingSender?.let { utils.displayName(it, isGroup) }.orEmpty()
            val resolvedRaw = senderName.trim()
            val existingRaw = existingSender?.trim().orEmpty()
            val isPlaceholder = NotificationUtilsImpl.isPlaceholderName(resolvedRaw)
            val hasRealExisting = !existingRaw.isBlank() && !NotificationUtilsImpl.isPlaceholderName(existingRaw)
            val genericLabel = if (isGroup) context.getString(R.string.chat_badge_group_message) else context.getString(R.string.chat_badge_new_message)
            // A placeholder incoming name never overwrites a real cached name. When the resolved
            // name is only the generic group or new-message label, a different non-blank cached
            // display name is also kept. In every other case the resolved name wins.
            val nextSenderName = if (isPlaceholder && hasRealExisting) {
                existingDisplay
            } else {
                when {
                    resolvedSender == genericLabel && existingDisplay != genericLabel && !existingDisplay.isBlank() -> existingDisplay
                    else -> resolvedSender
                }
            }
            messages[existingIdx] = existing.copy(
                text = text,
                senderName = nextSenderName,
                senderId = existing.senderId ?: receiverId.takeIf { it.isNotBlank() },
                timestamp = System.currentTimeMillis()
            )
        } else {
            messages.add(
                NotificationUtilsImpl.CachedMessage(
                    text = text,
                    timestamp = System.currentTimeMillis(),
                    senderName = utils.displayName(senderName, isGroup),
                    messageId = messageId,
                    senderId = receiverId.takeIf { it.isNotBlank() }
                )
            )
            // Only the append branch can grow the list, so the 25-entry cap is applied only here.
            while (messages.size > 25) messages.removeAt(0)
        }

        utils.storeMessages(chatId, messages)
        NotificationUtilsImpl.cachedMessages[chatId] = messages.toMutableList()
        val channelId = NotificationUtilsImpl.channelIds[chatId] ?: NotificationUtilsImpl.channelFor(nm, playSound = false, vibrate = false)
        // The remembered receiverId is used first; it equals the argument whenever the argument
        // was non-blank.
        utils.postChat(nm, chatId, channelId, title, NotificationUtilsImpl.receiverIds[chatId] ?: receiverId, text, updateExisting = false, showPreview, alertOnce = true, vibrate = true)
    }

    /**
     * Delegates entirely to removeChat, with no blank-id check here.
     */
    override fun cancelChatNotification(chatId: String) {
        (notificationUtils as NotificationUtilsImpl).removeChat(chatId)
    }

    /**
     * Drops the cached messages that have been read. A blank lastSeenMsgId, an empty list, or a
     * result with nothing left removes the whole chat notification. When nothing is dropped, the
     * notification is left untouched.
     */
    override fun dismissMessagesReadUpTo(chatId: String, lastSeenMsgId: String) {
        val utils = notificationUtils as NotificationUtilsImpl
        if (chatId.isBlank()) return
        if (lastSeenMsgId.isBlank()) {
            utils.removeChat(chatId)
            return
        }
        val existing = utils.messagesFor(chatId)
        if (existing.isEmpty()) {
            utils.removeChat(chatId)
            return
        }
        val remaining = existing.filterNot { msg ->
            msg.messageId?.let { !it.isBlank() && it <= lastSeenMsgId } == true
        }
        if (remaining.isEmpty()) {
            utils.removeChat(chatId)
            return
        }
        if (remaining.size == existing.size) return

        utils.storeMessages(chatId, remaining)
        NotificationUtilsImpl.cachedMessages[chatId] = remaining.toMutableList()

        val nm = utils.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // Uses the same title fallback chain as removeChatNotificationMessages.
        val title = NotificationUtilsImpl.titles[chatId] ?: utils.prefs().getString("title_$chatId", null) ?: (remaining.firstOrNull()?.senderName ?: return)
        val channelId = NotificationUtilsImpl.channelIds[chatId] ?: NotificationUtilsImpl.channelFor(nm, playSound = false, vibrate = false)
        val receiverId = NotificationUtilsImpl.receiverIds[chatId] ?: ""
        utils.postChat(nm, chatId, channelId, title, receiverId, remaining.last().text, updateExisting = false, showPreview = true, alertOnce = true, vibrate = true)
    }
}
