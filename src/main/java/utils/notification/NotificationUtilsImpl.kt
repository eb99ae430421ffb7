/*
 * Builds and posts the chat and call notifications and keeps the per-chat state behind them. Each
 * chat's recent messages live as JSON under history_<chatId> in a private SharedPreferences file.
 * Each post rebuilds a MessagingStyle from that stored list, then refreshes one group summary
 * whose id is 10001. Per-chat titles, receivers and channels sit in companion maps that every
 * instance shares, while photo caches are per instance. postChat starts photo fetches on the
 * shared scope and hands the post to LoadNotificationIcon. Incoming-call posts go ahead only while
 * the room id is in activeIncomingCalls, which removeIncomingCall clears before cancelling.
 */
package utils.notification

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.content.SharedPreferences
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Typeface
import android.media.AudioAttributes
import android.media.RingtoneManager
import android.net.Uri
import android.os.Build
import android.util.Log
import androidx.core.app.NotificationCompat
import androidx.core.app.Person
import androidx.core.app.RemoteInput
import androidx.core.content.ContextCompat
import androidx.core.graphics.createBitmap
import androidx.core.graphics.drawable.IconCompat
import androidx.core.graphics.scale
import androidx.core.net.toUri
import co.touchlab.kermit.Logger
import coil3.SingletonImageLoader
import coil3.request.ImageRequest
import coil3.request.SuccessResult
import coil3.request.allowHardware
import coil3.toBitmap
import dataModel.CallMessageContent
import entity.ResultState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.async
import kotlinx.coroutines.launch
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.serializer
import org.koin.java.KoinJavaComponent
import repository.ProfilePictureRepository
import com.sky.app.R
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.sync.Mutex
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable
import java.util.Locale
import java.util.concurrent.ConcurrentHashMap
import kotlin.coroutines.cancellation.CancellationException

/**
 * The avatar bitmap caches, the per-sender caches and the per-chat locks are per instance. Titles,
 * receivers, channels, keys and active calls live in the companion object, so every instance reads
 * and writes the same maps.
 */
class NotificationUtilsImpl(@JvmField val context: Context) : NotificationChannels(), NotificationMarker {

    /**
     * The file is opened on first use. Three kinds of key are used per chat: history_<chatId> for
     * the JSON message list, title_<chatId> for the last real title, and receiver_<chatId>, which
     * removeChat deletes.
     */
    private val preferences: SharedPreferences by lazy {
        context.getSharedPreferences("chat_notifications", Context.MODE_PRIVATE)
    }

    /**
     * Returns the same lazily opened instance that the methods here read and write, so outside
     * edits are seen by messagesFor and updateSummaryNotification.
     */
    fun prefs(): SharedPreferences = preferences

    /** Chat photos by chat id, and the chats whose photo has already loaded successfully. */
    val bitmapCache = ConcurrentHashMap<String, Bitmap>()
    /**
     * bitmapCache can also hold a generated letter avatar, which showThreadNotification and
     * updateReplyStatus store. postChat checks this set instead, so a placeholder in bitmapCache
     * does not stop a later photo fetch for the chat.
     */
    val validBitmapKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** Sender photos by sender id, and the senders whose photo has loaded successfully. */
    val userImageCache = ConcurrentHashMap<String, Bitmap>()
    /**
     * postChat skips fetching the last sender's photo when the id is here. buildMessagingStyle
     * reads userImageCache by senderId to give each group message its sender's icon.
     */
    val validUserKeys: MutableSet<String> = ConcurrentHashMap.newKeySet()

    /** One lock per chat, so icon caching and posting for a chat never interleave. */
    val imageLoadMap = ConcurrentHashMap<String, Mutex>()

    /**
     * The sender as shown: the trimmed name, or the generic group or new-message label when the
     * name is blank or a placeholder.
     */
    fun displayName(name: String?, isGroup: Boolean): String {
        // A null name becomes the empty string, so null, blank and the placeholder all take the
        // label path below.
        val trimmed = name?.trim().orEmpty()
        // For example, "  Ana " returns "Ana", while "", "   " or "New Message" fall through to
        // the group or new-message label.
        if (!isPlaceholderName(trimmed)) return trimmed
        return context.getString(if (isGroup) R.string.chat_badge_group_message else R.string.chat_badge_new_message)
    }

    fun messagesFor(chatId: String): List<CachedMessage> {
        // A chat with no stored history gives an empty list, and so does a chat whose history was
        // removed by removeChat.
        val json = preferences.getString("history_$chatId", null) ?: return emptyList()
        return try {
            // A fresh Json is built on every call. Because unknown keys are ignored, stored
            // entries with extra fields still decode, and fields with defaults (the three ids) may
            // be absent.
            Json {
                ignoreUnknownKeys = true
                encodeDefaults = true
            }.decodeFromString(
                ListSerializer(CachedMessage.serializer()),
                json
            )
        } catch (e: Exception) {
            // Any decode failure is logged and treated as no history. The next storeMessages for
            // the chat overwrites the bad value.
            Logger.e("${e.printStackTrace()}")
            emptyList()
        }
    }

    /**
     * Replaces the chat's whole stored list. Callers read, change and write back the full list, so
     * trimming and deduplication happen before this call.
     */
    fun storeMessages(chatId: String, messages: List<CachedMessage>) {
        val json = Json {
            ignoreUnknownKeys = true
            encodeDefaults = true
        }
        val encoded = json.encodeToString(
            serializer<List<CachedMessage>>(),
            messages
        )
        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so a messagesFor call right after sees the new list.
        preferences.edit().putString("history_$chatId", encoded).apply()
    }

    /**
     * Posts the chat's notification. [senderId] is the last sender; the reply target is the chat's
     * remembered receiver. With [playSound] and [vibrate] both off the post is silent.
     */
    fun showThreadNotification(
        manager: NotificationManager,
        chatId: String,
        channelId: String,
        displayTitle: String,
        senderId: String,
        displaySenderName: String,
        showPreview: Boolean,
        playSound: Boolean,
        vibrate: Boolean,
        alertMessageId: Boolean
    ) {
        // The reply and tap target is the receiver remembered for the chat. Only when none is
        // known does the last sender's id stand in.
        val current = receiverIds[chatId] ?: senderId

        // The request code is the chat id's hash. With FLAG_UPDATE_CURRENT, each post refreshes
        // the userId in the chat's existing PendingIntent instead of keeping stale extras.
        val tapIntent = PendingIntent.getActivity(
            context,
            chatId.hashCode(),
            Intent(
                Intent.ACTION_VIEW,
                "messenger://home?chatId=$chatId&userId=$current".toUri()
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or
                    PendingIntent.FLAG_IMMUTABLE
        )

        // When no photo is cached, a letter avatar is drawn from the title and cached under the
        // chat id. It is not marked valid, so a real photo can still replace it later.
        val avatarBitmap = bitmapCache[chatId]
            ?: generateBitmap(displayTitle).also { bitmapCache[chatId] = it }

        // Building the style also stores the title under title_<chatId> unless it is the
        // placeholder.
        val style = buildMessagingStyle(chatId, displayTitle)

        // The same id is used by updateReplyStatus to repost and by removeChat to cancel, so all
        // three address one notification per chat.
        val notifId = chatId.hashCode()

        // With preview off, VISIBILITY_SECRET hides the notification from the lock screen.
        // GROUP_ALERT_CHILDREN lets the chat posts alert while the silent summary does not. The
        // badge number is the count of stored messages. The Person key prefers chatKeys, then the
        // receiver, then the chat id when the receiver is blank.
        val builder = NotificationCompat.Builder(context, channelId)
            .setSmallIcon(R.drawable.ic_stat_messenger)
            .setLargeIcon(avatarBitmap)
            .setColor(
                ContextCompat.getColor(
                    context,
                    R.color.brand_accent
                )
            )
            .setContentTitle(displayTitle)
            .setContentText(displaySenderName)
            .setStyle(style)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setGroup("com.sky.messenger.MESSAGES")
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setVisibility(
                if (showPreview)
                    NotificationCompat.VISIBILITY_PRIVATE
                else
                    NotificationCompat.VISIBILITY_SECRET
            )
            .setAutoCancel(true)
            .setContentIntent(tapIntent)
            .setDeleteIntent(createDismissIntent(chatId))
            .addAction(
                createReplyAction(
                    chatId,
                    current
                )
            )
            .setNumber(messagesFor(chatId).size)
            .setOnlyAlertOnce(!alertMessageId)
            .setSilent(!playSound && !vibrate)
            .setWhen(System.currentTimeMillis())
            .setShowWhen(true)
            .addPerson(
                Person.Builder()
                    .setName(displayTitle)
                    .setIcon(IconCompat.createWithBitmap(avatarBitmap))
                    .setKey(chatKeys[chatId] ?: if (current.isBlank()) chatId else current)
                    .setImportant(true)
                    .build()
            )

        // Before an alerting post, the previous notification for this chat is removed, so the
        // notify below is a fresh posting rather than an update of the old one. The channel used
        // is recorded per chat in channelIds.
        if (alertMessageId) {
            manager.cancel(notifId)
            channelIds[chatId] = channelId
        }

        // The message count in this log decodes the stored history a second time. It reads the
        // list as it is after buildMessagingStyle ran.
        Logger.i(
            "NotificationUtils: post " +
                    "chat=$chatId " +
                    "alert=$alertMessageId " +
                    "photo=${chatId in validBitmapKeys} " +
                    "channel=$channelId " +
                    "messages=${messagesFor(chatId).size}"
        )

        // The post is made before the summary refresh, so the summary counts include this chat
        // when updateSummaryNotification runs.
        manager
            .notify(notifId, builder.build())

        // Each chat post rebuilds the group summary from titles and stored history.
        updateSummaryNotification(
            manager
        )
    }

    // ═══════════════════════════════════════════════════════
    // CACHE + SHOW MESSAGE
    // ═══════════════════════════════════════════════════════
    fun updateReplyStatus(
        chatId: String,
        messageId: String,
        replyText: String,
        statusMarker: String?
    ) {
        // Reply status updates need both a known title and a known receiver for the chat. For a
        // chat never posted or already removed, the call returns without storing anything.
        val displayTitle = titles[chatId] ?: return
        val receiverId = receiverIds[chatId] ?: return

        // The marker is appended after a space and the result is trimmed. For example, "hi" with a
        // null marker stays "hi", and "hi" with marker "x" becomes "hi x".
        val cleaned = "$replyText ${statusMarker.orEmpty()}".trim()
        // ─── Persist to disk using outgoingMessageId as dedup key ───
        val existing = messagesFor(chatId).toMutableList()
        // senderName is null, so buildMessagingStyle gives this entry no sender Person and
        // MessagingStyle shows it as the user's own message. The status id is stored as
        // outgoingMessageId.
        val newMessage = CachedMessage(
            cleaned,
            System.currentTimeMillis(),
            null,
            messageId
        )
        // Replace existing message with same outgoingMessageId OR append — prevents duplicates
        val existingIndex = existing.indexOfLast {
            it.outgoingMessageId == messageId
        }
        // A replacement keeps the list size unchanged, so no trimming is needed on that path.
        if (existingIndex >= 0) {
            existing[existingIndex] = newMessage
        } else {
            existing.add(newMessage)
            // Only appends can grow the list, and the oldest entries are dropped first. For
            // example, 25 stored plus one new gives 26, and removing index 0 brings it back to 25.
            while (existing.size > 25) existing.removeAt(0)
        }
        storeMessages(chatId, existing)

        // ─── In-memory cache + display ───
        cachedMessages[chatId] =
            existing.toMutableList()

        // The manager is looked up here because this entry point receives no manager from the
        // caller.
        val manager = context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        val tapIntent = PendingIntent.getActivity(
            context, chatId.hashCode(),
            Intent(
                Intent.ACTION_VIEW,
                "messenger://home?chatId=$chatId&userId=$receiverId".toUri()
            ),
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // This uses the same photo-or-letter fallback as showThreadNotification, so a repost keeps
        // the icon the chat already showed.
        val avatarBitmap = bitmapCache[chatId]
            ?: generateBitmap(displayTitle).also { bitmapCache[chatId] = it }

        // Reposts on the chat's own channel (created when the chat was posted; a channel never
        // created drops the post), and setSilent(true) keeps this refresh from making a sound or vibration.
        val builder = NotificationCompat.Builder(context, channelIds[chatId] ?: channelFor(manager, playSound = false, vibrate = false))
            .setSmallIcon(R.drawable.ic_stat_messenger)
            .setLargeIcon(avatarBitmap)
            .setColor(ContextCompat.getColor(context, R.color.brand_accent))
            .setContentTitle(displayTitle)
            .setStyle(buildMessagingStyle(chatId, displayTitle))
            .setPriority(NotificationCompat.PRIORITY_HIGH)
            .setGroup("com.sky.messenger.MESSAGES")
            .setGroupAlertBehavior(NotificationCompat.GROUP_ALERT_CHILDREN)
            .setCategory(NotificationCompat.CATEGORY_MESSAGE)
            .setAutoCancel(true)
            .setContentIntent(tapIntent)
            .setDeleteIntent(createDismissIntent(chatId))
            .setSilent(true)
            .setOnlyAlertOnce(true)
            .setNumber(existing.size)
            .addAction(createReplyAction(chatId, receiverId))
            .addPerson(
                Person.Builder()
                    .setName(displayTitle)
                    .setIcon(IconCompat.createWithBitmap(avatarBitmap))
                    .setKey(if (receiverId.isBlank()) chatId else receiverId)
                    .setImportant(true)
                    .build()
            )

        // Reposting under the chat's hash id replaces the existing chat notification instead of
        // adding a second one, and the summary is then recounted.
        manager.notify(chatId.hashCode(), builder.build())
        updateSummaryNotification(manager)
    }

    fun messageText(type: String, raw: String, encrypted: Boolean): String {
        // This flag check comes before any type handling, so when it returns, type and raw are not
        // looked at.
        if (!encrypted) return context.getString(R.string.notif_preview_encrypted_status)

        val clean = raw.trim()
        // A trimmed body of 64 or more Base64-alphabet characters is shown as the protected label
        // instead of as raw text.
        val looksBase64 = isPlaceholderText(clean)

        if (looksBase64) return context.getString(R.string.notif_preview_protected)

        // The type is upper-cased, so "text" and "Text" match "TEXT". Blank text falls back to a
        // label instead of posting an empty line.
        return when (type.uppercase()) {
            "TEXT" -> raw.ifBlank { context.getString(R.string.notif_preview_protected) }
            "IMAGE" -> context.getString(R.string.notif_preview_image)
            "VIDEO" -> context.getString(R.string.notif_preview_video)
            "VOICE" -> context.getString(R.string.notif_preview_voice)
            "FILE" -> context.getString(R.string.notif_preview_file)
            "LOCATION" -> context.getString(R.string.notif_preview_location)
            "CALL" -> {
                // Call bodies are parsed as JSON. An unparseable body gives the generic call
                // label.
                val data = CallMessageContent.fromJson(raw)
                    ?: return context.getString(R.string.notif_preview_call_generic)

                // Both comparisons ignore case. For example, callType "video" with status "missed"
                // gives the missed-call text formatted with the video-call label. Any other status
                // gives the ended-call text.
                val mediaLabel = if (data.callType.equals("VIDEO", true)) {
                    context.getString(R.string.notif_preview_video_call)
                } else {
                    context.getString(R.string.notif_preview_voice_call)
                }

                if (data.status.equals("MISSED", true)) {
                    context.getString(R.string.notif_preview_missed_call, mediaLabel)
                } else {
                    context.getString(R.string.notif_preview_ended_call, mediaLabel)
                }
            }
            else -> raw.ifBlank { context.getString(R.string.notif_preview_encrypted_status) }
        }
    }

    suspend fun resolveIcon(
        chatId: String
    ): Bitmap? {
        return try {
            // The repository is fetched from Koin at call time, so an unregistered repository
            // surfaces as an exception caught below and returns null.
            val repo = KoinJavaComponent.get<ProfilePictureRepository>(ProfilePictureRepository::class.java)
            // Only a Success whose data is a non-blank String yields a URL. Any other ResultState,
            // or an empty URL, logs and returns null.
            val url = ((repo.getProfilePictureUrl(chatId) as? ResultState.Success<*>)
                ?.data as String?)
                ?.takeIf { it.isNotBlank() }
                ?: return null.also {
                    Logger.i(
                        "NotificationUtils: no profile picture for $chatId"
                    )
                }
            resolveAvatar(url)
        } catch (e: CancellationException) {
            // Cancellation is rethrown so a cancelled coroutine stops instead of being turned into
            // a null photo.
            throw e
        } catch (e: Exception) {
            Logger.w("NotificationUtils: avatar load failed for $chatId — ${e.message}")
            null
        }
    }

    /** Loads the image at [url] as a software bitmap; null when the request does not succeed. */
    suspend fun resolveAvatar(url: String): Bitmap? {
        val chatId = url
        return try {

            // allowHardware(false) asks for a software-backed bitmap, which crop can draw onto a
            // Canvas. Size 256 matches the avatar size used by generateBitmap and crop.
            val request = ImageRequest.Builder(context)
                .data(url)
                .size(256)
                .allowHardware(false)
                .build()

            // execute suspends until the shared image loader finishes the request, including any
            // network fetch.
            val result = SingletonImageLoader.get(context).execute(request)

            // An error result is not thrown by execute. It fails the SuccessResult cast and
            // returns null after logging the result's class.
            val image = (result as? SuccessResult)?.image
                ?: return null.also {
                    Logger.w(
                        "NotificationUtils: avatar decode failed for $chatId result=${result::class.simpleName}"
                    )
                }

            image.toBitmap()

        } catch (e: CancellationException) {
            // Cancellation is rethrown for the same reason as in resolveIcon.
            throw e
        } catch (e: Exception) {

            Logger.w(
                "NotificationUtils: avatar load failed for $chatId — ${e.message}"
            )

            null
        }
    }

    /**
     * Builds the conversation from stored history only. Each call persists a real title first and
     * then reads the title back, so the conversation title survives placeholder titles.
     */
    fun buildMessagingStyle(
        chatId: String,
        displayTitle: String
    ): NotificationCompat.MessagingStyle {
        val messageId = context.getString(
            R.string.notif_you_keep_sending
        )

        // This Person is the style's own user. Entries with no sender, such as the replies stored
        // by updateReplyStatus, appear under this name.
        val userMessageId = Person.Builder()
            .setName(messageId)
            .setImportant(true)
            .build()

        val sendCurrent = NotificationCompat.MessagingStyle(userMessageId)

        // Only a real title is saved. For example, after a post titled "Team" and a later post
        // titled "New Message", the stored title stays "Team" and becomes the conversation title.
        if (
            displayTitle != "New Message"
        ) {
            preferences.edit()
                .putString(
                    "title_$chatId",
                    displayTitle
                )
                .apply()
        }

        val displaySenderName =
            preferences.getString(
                "title_$chatId",
                displayTitle
            ) ?: displayTitle

        // This is the same prefix rule as isGroupChat. Only group chats get a conversation title,
        // and private chats rely on the notification's content title.
        val group =
            chatId.startsWith("g_") ||
            chatId.startsWith("c_")

        sendCurrent.setGroupConversation(group)

        if (
            group
        ) {
            sendCurrent
                .setConversationTitle(
                    displaySenderName
                )
        }

        // Messages are added in stored order, oldest first, so the newest one appears last in the
        // expanded view.
        for (
        msg in messagesFor(
            chatId
        )
        ) {

            // A null senderName yields a null sender, which marks the message as the user's own.
            val sender =
                msg.senderName
                    ?.let {

                        // The icon comes from the sender's cached photo, then from the chat's
                        // cached image, and is left empty when neither exists.
                        val bmp =
                            msg.senderId?.let { id -> userImageCache[id] } ?: bitmapCache[
                                chatId
                            ]

                        Person.Builder()
                            .setName(it)
                            .setIcon(
                                bmp
                                    ?.let { bitmap ->
                                        IconCompat.createWithBitmap(
                                            bitmap
                                        )
                                    }
                            )
                            .setImportant(false)
                            .build()

                    }


            sendCurrent
                .addMessage(
                    NotificationCompat.MessagingStyle.Message(
                        msg.text,
                        msg.timestamp,
                        sender
                    )
                )

        }

        return sendCurrent

    }

    fun createReplyAction(chatId: String, receiverId: String): NotificationCompat.Action {
        // The input key comes from a string resource, so the reply receiver must read RemoteInput
        // results under that same resource string.
        val remoteInput = RemoteInput.Builder(
            context.getString(R.string.notif_reply_key)
        ).build()

        // Setting the package makes the broadcast go only to this app. The extras tell the
        // receiver which chat and receiver the reply belongs to.
        val intent = Intent("com.sky.messenger.REPLY_ACTION").apply {
            setPackage(context.packageName)
            putExtra("chatId", chatId)
            putExtra("receiverId", receiverId)
        }
        // FLAG_MUTABLE is needed because the system writes the typed reply into this intent.
        // FLAG_UPDATE_CURRENT refreshes the receiverId extra for the chat's request code.
        val pIntent = PendingIntent.getBroadcast(context, chatId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_MUTABLE)

        return NotificationCompat.Action.Builder(
            R.drawable.ic_stat_messenger,
            context.getString(R.string.notif_reply),
            pIntent
        )
            .addRemoteInput(remoteInput)
            .build()
    }

    /**
     * Forgets a chat everywhere this class keeps it: the posted notification, the in-memory maps,
     * both avatar entries and the stored keys. The summary is then recounted without the chat.
     */
    fun removeChat(chatId: String) {
        val manager =
            context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        manager.cancel(
            chatId.hashCode()
        )

        cachedMessages
            .remove(
                chatId
            )

        titles
            .remove(
                chatId
            )

        receiverIds
            .remove(
                chatId
            )

        bitmapCache
            .remove(
                chatId
            )

        validBitmapKeys
            .remove(
                chatId
            )

        channelIds
            .remove(
                chatId
            )

        // One editor removes all three stored keys together. Once history_<chatId> is gone,
        // updateSummaryNotification no longer counts the chat.
        preferences
            .edit()
            .remove(
                "history_$chatId"
            )
            .remove(
                "title_$chatId"
            )
            .remove(
                "receiver_$chatId"
            )
            .apply()

        // When this was the last chat, the recount finds no active chats and cancels the summary.
        updateSummaryNotification(
            manager
        )
    }

    fun removeIncomingCall(
        callRoomId: String
    ) {
        // The room is removed before the cancel. A showIncomingCallNotification still running then
        // fails its membership checks and does not post the call back.
        activeIncomingCalls
            .remove(
                callRoomId
            )

        (context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
            .cancel(
                (
                        callRoomId
                            .hashCode() and
                                0x7fff
                        ) + 20000
            )
    }

    /**
     * This uses the same request code as the reply action, but the different action string makes
     * it a separate PendingIntent.
     */
    fun createDismissIntent(chatId: String): PendingIntent {
        val intent = Intent("com.sky.messenger.DISMISS_CHAT_NOTIFICATION")
            .apply {
                setPackage(context.packageName)
                putExtra("chatId", chatId)
            }
        return PendingIntent.getBroadcast(context, chatId.hashCode(), intent, PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE)
    }

    fun updateSummaryNotification(
        manager: NotificationManager
    ) {
        // The LinkedHashSet merges the two sources without duplicates and keeps insertion order,
        // titles first. That order decides which five chats get summary lines.
        val set = LinkedHashSet<String>()

        // Active chats with notifications
        set.addAll(
            titles.keys
        )

        // Add chat IDs from SharedPreferences history keys
        set.addAll(
            preferences
                .all
                .keys
                .asSequence()
                .filter {
                    it.startsWith(
                        "history_"
                    )
                }
                .map {
                    it.substringAfter(
                        "history_"
                    )
                }
                .filter {
                    // Chats whose stored history is empty or fails to decode are left out, but
                    // chats present in titles are kept even with no history.
                    messagesFor(it).isNotEmpty()
                }
        )

        val activeChatIds =
            set.toList()

        if (
            activeChatIds
                .isEmpty()
        ) {
            // With nothing to summarise, the summary is cancelled by its fixed id instead of being
            // posted empty.
            manager.cancel(
                10001
            )
            return
        }

        // The total is the sum of stored history sizes, so a chat known only through titles adds
        // 0.
        var totalMessages =
            0

        for (
        chatId in activeChatIds
        ) {
            totalMessages +=
                messagesFor(
                    chatId
                ).size
        }

        val chatCount =
            activeChatIds.size

        // The app's label comes from the package manager. A fixed label is used if that lookup
        // throws.
        val appLabel =
            try {
                val info =
                    context
                        .packageManager
                        .getApplicationLabel(
                            context
                                .packageManager
                                .getApplicationInfo(
                                    context
                                        .packageName,
                                    0
                                )
                        )

                info.toString()
            } catch (
                _: Exception
            ) {
                "Quantum"
            }

        // For example, 1 chat with 1 message gives the single new-message text, 1 chat with 4
        // messages gives the one-conversation text with 4, and 3 chats with 7 messages gives the
        // many-conversations text with 7 and 3.
        val summaryText =

            if (
                chatCount == 1 &&
                totalMessages == 1
            ) {
                context.getString(
                    R.string.notification_new_message
                )
            } else if (
                chatCount == 1
            ) {
                context.getString(
                    R.string.notification_messages_one_conversation,
                    totalMessages
                )
            } else {
                context.getString(
                    R.string.notification_messages_many_conversations,
                    totalMessages,
                    chatCount
                )
            }

        val inboxStyle =
            NotificationCompat.InboxStyle()
                .also { with(it) {
                    setBigContentTitle(
                        summaryText
                    )
                    setSummaryText(
                        appLabel
                    )

                    // Lines come from the stored titles of the first five chats in set order.
                    // Chats beyond five are counted but not listed.
                    activeChatIds
                        .asSequence()
                        .map {
                            preferences.getString("title_$it", null)
                        }
                        .take(
                            5
                        )
                        .forEach { title ->
                            addLine(
                                title
                            )
                        }
                } }

        // The summary opens the app's launcher activity. When the package reports none, an
        // explicit MAIN/LAUNCHER intent for this package is built instead.
        var launchIntent =
            context
                .packageManager
                .getLaunchIntentForPackage(
                    context
                        .packageName
                )

        if (
            launchIntent ==
            null
        ) {
            launchIntent =
                Intent(
                    Intent.ACTION_MAIN
                ).apply {
                    addCategory(
                        Intent.CATEGORY_LAUNCHER
                    )
                    setPackage(
                        context
                            .packageName
                    )
                }
        }

        // Request code 10001 matches the summary's notification id and is kept apart from the
        // per-chat hash codes.
        val summaryIntent =
            PendingIntent.getActivity(
                context,
                10001,
                launchIntent,
                PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
            )

        // Channels exist only from Android O. Recreating an existing channel keeps its user-set
        // sound and vibration, so the low-importance silent setup applies when the channel is
        // first created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channel = NotificationChannel(
                "chat_messages_v4_group_summary",
                "Chat Summary",
                NotificationManager.IMPORTANCE_LOW
            )
            channel.setSound(null, null)
            channel.enableVibration(false)
            channel.setShowBadge(true)
            manager.createNotificationChannel(channel)
        }

        val summary =

            NotificationCompat.Builder(
                context,
                "chat_messages_v4_group_summary"
            )
                .setSmallIcon(
                    R.drawable.ic_stat_messenger
                )
                .setLargeIcon(
                    BitmapFactory.decodeResource(
                        context.resources,
                        R.drawable.ic_app_icon
                    )
                )
                .setColor(
                    ContextCompat.getColor(
                        context,
                        R.color.brand_accent
                    )
                )
                .setContentTitle(
                    appLabel
                )
                .setContentText(
                    summaryText
                )
                .setStyle(
                    inboxStyle
                )
                .setNumber(
                    totalMessages
                )
                .setGroup(
                    "com.sky.messenger.MESSAGES"
                )
                .setGroupSummary(
                    true
                )
                .setGroupAlertBehavior(
                    NotificationCompat.GROUP_ALERT_CHILDREN
                )
                .setCategory(
                    NotificationCompat.CATEGORY_MESSAGE
                )
                .setAutoCancel(
                    true
                )
                .setContentIntent(
                    summaryIntent
                )
                .setPriority(
                    NotificationCompat.PRIORITY_LOW
                )
                .setSilent(
                    true
                )
                .setOnlyAlertOnce(
                    true
                )

        // Posting under the fixed id replaces the previous summary, so there is only ever one.
        manager
            .notify(
                10001,
                summary.build()
            )
    }

    /**
     * Posts the chat's notification once its icons are resolved (see LoadNotificationIcon): the
     * chat's photo is fetched only for chats with a receiver and no earlier successful load, the
     * last sender's photo only in group chats. [updateExisting] makes this post alert.
     */
    fun postChat(
        manager: NotificationManager,
        chatId: String,
        channelId: String,
        title: String,
        receiverId: String,
        text: String,
        updateExisting: Boolean,
        showPreview: Boolean,
        alertOnce: Boolean,
        vibrate: Boolean
    ) {
        // The chat photo is fetched only when a receiver is known and no fetch for this chat has
        // succeeded before. async starts the fetch at once on the IO scope.
        val threadIcon = if (!receiverId.isBlank() && chatId !in validBitmapKeys) {
            scope.async { ResolveIconLambda(receiverId) as Bitmap? }
        } else null
        // The last sender comes from stored history. An empty history or a null senderId gives the
        // empty string, which skips the sender fetch.
        val lastSenderId = messagesFor(chatId).lastOrNull()?.senderId.orEmpty()
        // Sender photos are fetched only for group chats, and only for senders with no earlier
        // successful load.
        val senderIcon = if (isGroupChat(chatId) && lastSenderId.isNotBlank() && lastSenderId !in validUserKeys) {
            scope.async { ResolveIconLambda(lastSenderId) as Bitmap? }
        } else null
        // Both fetches run alongside each other, and the post runs in its own coroutine. postChat
        // returns before any photo is loaded or any notification is posted.
        scope.launch {
            LoadNotificationIcon(chatId, threadIcon, senderIcon, lastSenderId, title, updateExisting, manager, channelId, text, showPreview, alertOnce, vibrate)
        }
    }

    /**
     * Posts the incoming-call notification once the caller's photo at [callerAvatar] is loaded,
     * with a letter avatar when there is none.
     */
    fun postIncomingCall(
        manager: NotificationManager,
        callRoomId: String,
        callerId: String,
        callerName: String,
        callType: String,
        callerAvatar: String?,
        isVideo: Boolean,
        senderKey: String,
        showHeadsUp: Boolean
    ) {
        scope.launch {
            // A null or blank URL skips the fetch. Otherwise the suspend call waits for the photo
            // inside this coroutine.
            val photo = callerAvatar?.takeIf { it.isNotBlank() }?.let { ResolveAvatarLambda(it) as Bitmap? }
            // A loaded photo is circle-cropped. With no photo, or a failed load, the letter avatar
            // from the caller's name is used.
            val avatar = photo?.let { crop(it) } ?: generateBitmap(callerName)
            // Heads-up off becomes a silent post. No caller device id is passed from this path.
            showIncomingCallNotification(manager, callRoomId, callerId, callerName, callType, null, isVideo, avatar, !showHeadsUp, senderKey)
        }
    }

    fun showIncomingCallNotification(
        manager: NotificationManager,
        callRoomId: String,
        callerId: String,
        callerDisplayName: String,
        callType: String,
        callerDeviceId: String?,
        isVideo: Boolean,
        avatar: Bitmap,
        silent: Boolean,
        senderKey: String
    ) {
        // Posts only for rooms still listed in activeIncomingCalls. The same check is repeated just
        // before each notify, so a cancelCallNotification that runs while this method is building
        // the notification stops the post.
        if (callRoomId !in activeIncomingCalls) return

        // For example, an empty callType is written as VOICE. The device id is added only when
        // present, and the display name is URI-encoded, so spaces and non-ASCII names survive in
        // the query.
        val incomingUri = buildString {
            append("messenger://call/incoming?callRoomId=$callRoomId&callerId=$callerId&callType=")
            append(callType.ifBlank { "VOICE" })
            if (!callerDeviceId.isNullOrBlank()) {
                append("&callerDeviceId=")
                append(callerDeviceId)
            }
            if (callerDisplayName.isNotBlank()) {
                append("&callerDisplayName=")
                append(Uri.encode(callerDisplayName))
            }
        }
        // The answer URI is the incoming URI plus action=answer, so both activities receive the
        // same call parameters.
        val answerUri = "$incomingUri&action=answer"

        // NEW_TASK is required to start an activity from a notification outside an activity.
        // CLEAR_TOP with SINGLE_TOP reuses a running instance instead of stacking another.
        val activityFlags = Intent.FLAG_ACTIVITY_NEW_TASK or
                Intent.FLAG_ACTIVITY_CLEAR_TOP or
                Intent.FLAG_ACTIVITY_SINGLE_TOP

        // The full-screen and content intent opens the incoming-call screen. senderDeviceId is set
        // only when a device id is known.
        val fullScreenIntent = Intent().apply {
            setClassName(context.packageName, "com.sky.app.IncomingCallActivity")
            flags = activityFlags
            data = Uri.parse(incomingUri)
            putExtra("callRoomId", callRoomId)
            putExtra("callerId", callerId)
            putExtra("callType", callType)
            if (!callerDeviceId.isNullOrBlank()) {
                putExtra("senderDeviceId", callerDeviceId)
            }
            putExtra("callerDisplayName", callerDisplayName)
        }

        val answerIntent = Intent().apply {
            setClassName(context.packageName, "com.sky.app.CallActivity")
            flags = activityFlags
            data = Uri.parse(answerUri)
            putExtra("callRoomId", callRoomId)
            putExtra("callerId", callerId)
            putExtra("callType", callType)
            if (!callerDeviceId.isNullOrBlank()) {
                putExtra("senderDeviceId", callerDeviceId)
            }
            putExtra("callerDisplayName", callerDisplayName)
        }

        // The request codes are hash, hash+1 and hash+2, so the full-screen, decline and answer
        // PendingIntents of one room do not replace each other.
        val fullScreenPending = PendingIntent.getActivity(
            context,
            callRoomId.hashCode(),
            fullScreenIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        // The decline broadcast names its receiver class explicitly and carries the room, caller
        // and call type.
        val declineIntent = Intent("com.sky.messenger.DECLINE_INCOMING_CALL").apply {
            setClassName(context.packageName, "service.IncomingCallActionReceiver")
            setPackage(context.packageName)
            putExtra("callRoomId", callRoomId)
            putExtra("callerId", callerId)
            putExtra("callType", callType)
        }
        val declinePending = PendingIntent.getBroadcast(
            context,
            callRoomId.hashCode() + 1,
            declineIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val answerPending = PendingIntent.getActivity(
            context,
            callRoomId.hashCode() + 2,
            answerIntent,
            PendingIntent.FLAG_UPDATE_CURRENT or PendingIntent.FLAG_IMMUTABLE
        )

        val ringtone = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_RINGTONE)

        val caller = Person.Builder()
            .setName(callerDisplayName)
            .setIcon(IconCompat.createWithBitmap(avatar))
            .setKey(senderKey)
            .setImportant(true)
            .build()

        // CallStyle renders its own answer and decline buttons from the two PendingIntents, with
        // the given colour hints.
        val callStyle = NotificationCompat.CallStyle
            .forIncomingCall(caller, declinePending, answerPending)
            .setIsVideo(isVideo)
            .setAnswerButtonColorHint(0xFF2EBE6A.toInt())
            .setDeclineButtonColorHint(0xFFE85D5D.toInt())

        // Call notifications are always rendered in Persian
        val locale = Locale.forLanguageTag("fa")
        // A copy of the configuration is changed, so the app's own context and resources keep
        // their locale. Only localizedContext and the builders made from it use the Persian
        // strings.
        val configuration = Configuration(context.resources.configuration)
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)
        val localizedContext = context.createConfigurationContext(configuration)
        val callText = localizedContext.getString(
            if (isVideo) R.string.notif_incoming_video_call else R.string.notif_incoming_voice_call
        )

        // hashCode and 0x7fff gives 0 to 32767, so ids fall in 20000 to 52767. That range never
        // reaches the chat summary's 10001, and removeIncomingCall computes the same id.
        val notifId = (callRoomId.hashCode() and 0x7fff) + 20000
        // The pattern means no delay, then three 1000 ms buzzes separated by 500 ms pauses.
        val vibration = longArrayOf(0, 1000, 500, 1000, 500, 1000)

        // The call stays ongoing and cannot be swiped away. setTimeoutAfter removes it after 30
        // seconds if nothing cancels it first, and setOnlyAlertOnce keeps reposts for the room
        // from ringing again.
        val builder = NotificationCompat.Builder(localizedContext, "incoming_calls_v5")
            .setSmallIcon(R.drawable.ic_stat_messenger)
            .setContentTitle(callerDisplayName)
            .setContentText(callText)
            .setSubText(callText)
            .setLargeIcon(avatar)
            .setColor(0xFF3B82F6.toInt())
            .setColorized(true)
            .setPriority(NotificationCompat.PRIORITY_MAX)
            .setCategory(NotificationCompat.CATEGORY_CALL)
            .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
            .setOngoing(true)
            .setAutoCancel(false)
            .setOnlyAlertOnce(true)
            .setTimeoutAfter(30000L)
            .setContentIntent(fullScreenPending)
            .setFullScreenIntent(fullScreenPending, true)
            .setStyle(callStyle)
            .addPerson(caller)

        // Silent posts skip both sound and vibration. Otherwise the default ringtone and the
        // pattern above are set on the notification.
        if (silent) {
            builder.setSilent(true)
        } else {
            builder.setSound(ringtone)
            builder.setVibrate(vibration)
        }

        // This is the second membership check, made after the slow building steps and right before
        // posting.
        if (callRoomId in activeIncomingCalls) {
            try {
                // If the system rejects the CallStyle notification with an
                // IllegalArgumentException, a plain notification with two explicit actions is
                // tried instead.
                manager.notify(notifId, builder.build())
            } catch (e: IllegalArgumentException) {
                Log.e("CallNotif", "CallStyle notify failed room=$callRoomId — fallback. ${e.message}")
                try {
                    // Plain notification with explicit actions when CallStyle is rejected
                    val fallback = NotificationCompat.Builder(localizedContext, "incoming_calls_v5")
                        .setSmallIcon(R.drawable.ic_stat_messenger)
                        .setContentTitle(callerDisplayName)
                        .setContentText(callText)
                        .setLargeIcon(avatar)
                        .setColor(0xFF3B82F6.toInt())
                        .setPriority(NotificationCompat.PRIORITY_MAX)
                        .setCategory(NotificationCompat.CATEGORY_CALL)
                        .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                        .setOngoing(true)
                        .setAutoCancel(false)
                        .setOnlyAlertOnce(true)
                        .setTimeoutAfter(30000L)
                        .setContentIntent(fullScreenPending)
                        .setFullScreenIntent(fullScreenPending, true)
                        .addAction(
                            android.R.drawable.ic_menu_close_clear_cancel,
                            localizedContext.getString(R.string.notif_call_decline),
                            declinePending
                        )
                        .addAction(
                            android.R.drawable.ic_menu_call,
                            localizedContext.getString(R.string.notif_call_answer),
                            answerPending
                        )

                    if (silent) {
                        fallback.setSilent(true)
                    } else {
                        fallback.setSound(ringtone)
                        fallback.setVibrate(vibration)
                    }

                    // The third check covers a cancellation that happens while the fallback is
                    // being built.
                    if (callRoomId in activeIncomingCalls) {
                        manager.notify(notifId, fallback.build())
                    }
                } catch (e2: Exception) {
                    // A failing fallback is only logged, so no call notification is shown for this
                    // attempt.
                    Log.e("CallNotif", "fallback notify also failed room=$callRoomId: ${e2.message}")
                }
            }
        }
    }

    /**
     * Draws a 256-pixel letter avatar: a filled circle on a transparent square with the name's
     * first letter centred in it.
     */
    fun generateBitmap(name: String): Bitmap {

        val size = 256

        val bmp =
            createBitmap(
                size,
                size
            )

        val canvas =
            Canvas(
                bmp
            )

        // background
        val bgPaint =
            Paint(
                1
            ).apply {

                color =
                    0xFF3B82F6.toInt()

                style =
                    Paint.Style.FILL
            }

        canvas.drawCircle(
            size / 2f,
            size / 2f,
            size / 2f,
            bgPaint
        )

        // For example, " ana" gives "A". An empty or all-blank name gives "?".
        val letter =

            name
                .trim()
                .firstOrNull()
                ?.uppercaseChar()
                ?.toString()
                ?: "?"

        val textPaint =
            Paint(
                1
            ).apply {

                color =
                    0xFFFFFFFF.toInt()

                textAlign =
                    Paint.Align.CENTER

                typeface =
                    Typeface.create(
                        Typeface.DEFAULT,
                        Typeface.BOLD
                    )

                // The letter size is 42% of the bitmap, which is 107.52 pixels at size 256.
                textSize =
                    size * 0.42f
            }

        // ascent() is negative, so subtracting half of ascent plus descent moves the baseline down
        // far enough to centre the glyph's height on the circle's centre.
        canvas.drawText(
            letter,
            size / 2f,
            size / 2f -
                    (
                            textPaint
                                .ascent() +
                                    textPaint
                                        .descent()
                            ) / 2,
            textPaint
        )

        return bmp
    }

    /** Circle-crops a bitmap to a square avatar size */
    fun crop(bmp: Bitmap): Bitmap {
        // The side is the smaller dimension, capped at 256. For example, 400x300 gives 256 and
        // 100x80 gives 80. A non-square source is scaled to a square, not cut.
        val size = minOf(bmp.width, bmp.height, 256)
        val output = createBitmap(size, size)
        val canvas = Canvas(output)
        val paint = Paint(1)
        val rect = RectF(0f, 0f, size.toFloat(), size.toFloat())
        // The oval is drawn first as a mask. SRC_IN then keeps the source pixels only where that
        // oval was painted.
        canvas.drawOval(rect, paint)
        paint.xfermode = PorterDuffXfermode(PorterDuff.Mode.SRC_IN)
        // Scale source to target size
        val scaled = bmp.scale(size, size)
        canvas.drawBitmap(scaled, null, rect, paint)
        // scale can return the same bitmap when no resize is needed, so only a temporary copy is
        // recycled and the caller's bitmap is left intact.
        if (scaled !== bmp) scaled.recycle()
        return output
    }

    /**
     * Companion members are shared by every instance and by callers that have no instance, such as
     * channelFor.
     */
    companion object {
        /**
         * Creates a channel combination. 4 variants:
         * - sound + vibrate      → "chat_messages_v4_full"
         * - sound only           → "chat_messages_v4_sound"
         * - vibrate only         → "chat_messages_v4_vibration"
         * - silent               → "chat_messages_v4_silent"
         *
         * Same notification setting → same channel
         */
        fun channelFor(
            manager: NotificationManager,
            playSound: Boolean,
            vibrate: Boolean
        ): String {
            val soundEnabled = playSound
            val vibrateEnabled = vibrate
            val (id, name) = when {
                soundEnabled && vibrateEnabled -> "chat_messages_v4_full" to "Chat Messages"
                soundEnabled && !vibrateEnabled -> "chat_messages_v4_sound" to "Chat Messages (sound only)"
                !soundEnabled && vibrateEnabled -> "chat_messages_v4_vibration" to "Chat Messages (vibration only)"
                else -> "chat_messages_v4_silent" to "Chat Messages (silent)"
            }
            // Always create — Android deduplicates same channelId automatically
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // Once a channel exists, its sound and vibration settings belong to the user and
                // are not changed by recreating it. That is why each sound and vibration
                // combination needs its own id.
                val channel = NotificationChannel(id, name, NotificationManager.IMPORTANCE_HIGH)
                if (soundEnabled) {
                    channel.setSound(RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION),
                        AudioAttributes.Builder()
                            .setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION)
                            .setUsage(AudioAttributes.USAGE_NOTIFICATION_COMMUNICATION_INSTANT).build())
                } else {
                    channel.setSound(null, null)
                }
                channel.enableVibration(vibrateEnabled)
                // The vibration pattern is no delay, then two 250 ms buzzes with a 250 ms pause
                // between them.
                if (vibrateEnabled) channel.setVibrationPattern(longArrayOf(0, 250, 250, 250))
                manager.createNotificationChannel(channel)
            }
            // The id is returned on every API level. Below O the builder still receives a channel
            // id, and no channel is created.
            return id
        }


        /**
         * Holds each chat's message list as last written by updateReplyStatus. removeChat drops
         * the entry.
         */
        val cachedMessages: MutableMap<String, List<CachedMessage>> =
            ConcurrentHashMap<
                    String,
                    List<
                            CachedMessage
                            >
                    >()

        /**
         * The titles keys decide which chats updateSummaryNotification lists. A missing title
         * makes updateReplyStatus return without doing anything.
         */
        val titles: MutableMap<String, String> =
            ConcurrentHashMap<
                    String,
                    String
                    >()

        /**
         * Maps each chat to the receiver used for its reply and tap targets. Missing entries fall
         * back to the sender in showThreadNotification and stop updateReplyStatus.
         */
        val receiverIds: MutableMap<String, String> =
            ConcurrentHashMap<
                    String,
                    String
                    >()

        /** Channel last used for each chat */
        val channelIds =
            ConcurrentHashMap<
                    String,
                    // chatId → channelId
                    String
                    >()

        /** Person keys per chat; chats in fixedKeyChatIds keep theirs when the sender is renamed. */
        val chatKeys = ConcurrentHashMap<String, String>()

        /**
         * This set shares the companion lifetime with chatKeys. removeChat clears neither of them.
         */
        val fixedKeyChatIds: MutableSet<String> = ConcurrentHashMap.newKeySet()

        /**
         * SupervisorJob keeps one failed photo load or post from cancelling the others. The IO
         * dispatcher lets the network and disk work run off the main thread.
         */
        val scope =
            CoroutineScope(
                SupervisorJob() +
                        Dispatchers.IO
            )

        /**
         * A call notification is posted only while its room id is in this set. removeIncomingCall
         * takes the id out before cancelling.
         */
        val activeIncomingCalls =
            ConcurrentHashMap
                .newKeySet<String>()

        // Chat ids starting with g_ or c_ are group conversations.
        fun isGroupChat(chatId: String): Boolean = chatId.startsWith("g_") || chatId.startsWith("c_")

        /**
         * A blank id counts as neither private nor group. For example, "u_1" is private and "g_1"
         * is not.
         */
        fun isPrivateChatId(chatId: String): Boolean = chatId.isNotBlank() && !isGroupChat(chatId)

        // "New Message" is the placeholder title that is never stored (see buildMessagingStyle).
        fun isPlaceholderName(name: String): Boolean = name.isBlank() || name.trim() == "New Message"

        // Text of 64 or more characters made only of Base64 or Base64url characters is an
        // unreadable payload.
        fun isPlaceholderText(text: String): Boolean {
            val clean = text.trim()
            // For example, 64 characters of 'A' qualify, 63 do not, and any space or punctuation
            // outside the Base64 and Base64url alphabets rules the text out.
            return clean.length >= 64 &&
                    clean.all { it in 'A'..'Z' || it in 'a'..'z' || it in '0'..'9' || it == '+' || it == '/' || it == '=' || it == '-' || it == '_' } &&
                    clean.none(Char::isWhitespace)
        }

        /**
         * Locale.ROOT keeps lower-casing the same on every device locale. For example, " Ana " and
         * "ANA" both give "ana".
         */
        fun keyFor(name: String): String = name.trim().lowercase(Locale.ROOT)
    }

    /**
     * The last three fields have defaults, so stored entries without them still decode.
     * encodeDefaults writes them on every store. Entries with a null senderName are treated as the
     * user's own messages.
     */
    @Serializable
    @SerialName("utils.notification.NotificationUtilsImpl.CachedMessage")
    data class CachedMessage(
        val text: String,
        val timestamp: Long,
        val senderName: String?,
        val outgoingMessageId: String? = null,
        val messageId: String? = null,
        val senderId: String? = null
    )
}
