/*
 * Shows and cancels incoming call notifications and keeps DeepLinkHandler.current describing
 * the call being shown. showIncomingCall records the call, makes sure the call channel exists, and
 * posts once with the name it was given. It then fetches the caller's profile in the background
 * and reposts with the fetched name and avatar. NotificationUtilsImpl.activeIncomingCalls is the
 * shared set that keys calls by room id, so the same room is shown only once.
 */
package utils.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import app.core.PendingIncomingCall
import app.core.DeepLinkHandler
import com.sky.app.R
import entity.ResultState
import entity.response.ProfileEntity
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.koin.java.KoinJavaComponent
import repository.IncomingCallNotificationHandler
import repository.ProfilePictureRepository
import repository.UserRepository

class IncomingCallNotificationHandlerImpl(
    private val notificationUtils: NotificationChannels,
) : IncomingCallNotificationHandler {

    override fun showIncomingCall(
        callRoomId: String,
        callerId: String,
        callerName: String,
        callType: String,
        callerAvatar: String?,
        showHeadsUp: Boolean,
    ) {
        // Both ids are required; with a blank one, nothing is recorded or posted.
        if (callRoomId.isBlank() || callerId.isBlank()) return

        val utils = notificationUtils as NotificationUtilsImpl

        // A room already in activeIncomingCalls returns here, so a repeated call signal neither
        // reposts nor resets the registry.
        if (!callRoomId.isBlank() && NotificationUtilsImpl.activeIncomingCalls.contains(callRoomId)) return

        val callerNameNonBlank = callerName.takeIf { it.isNotBlank() }
        // isPrivate = false marks an entry that has not yet been enriched from the profile; the
        // background lookup writes true.
        DeepLinkHandler.current = PendingIncomingCall(
            callRoomId = callRoomId,
            callerId = callerId,
            callType = callType,
            senderDeviceId = null,
            callerDisplayName = callerNameNonBlank,
            autoAccept = false,
            callerAvatar = callerAvatar,
            isPrivate = false,
        )

        val context = utils.context
        val nm = utils.context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Channels under the older ids are deleted on every call, and any failure is swallowed
            // by runCatching.
            listOf("incoming_calls_v1", "incoming_calls_v2", "incoming_calls_v3", "incoming_calls_v4").forEach { oldId ->
                runCatching { nm.deleteNotificationChannel(oldId) }
            }

            // The channel is created only when NotificationHelper.getChannel finds none, so its
            // silent, vibrating, DND-bypassing settings are set once.
            if (NotificationHelper.getChannel(nm) == null) {
                val callChannel = NotificationHelper.createIncomingCallsChannel(context.getString(R.string.incoming_calls_channel)).apply {
                    description = context.getString(R.string.incoming_calls_channel_desc)
                    setSound(null, null)
                    enableVibration(true)
                    lockscreenVisibility = Notification.VISIBILITY_PUBLIC
                    setBypassDnd(true)
                    setShowBadge(false)
                }
                nm.createNotificationChannel(callChannel)
            }
        }

        NotificationUtilsImpl.activeIncomingCalls.add(callRoomId)

        val displayName = callerName.ifBlank { context.getString(R.string.notif_caller_default) }
        val isVideo = callType.equals("VIDEO", ignoreCase = true)
        // The key comes from the display name, which falls back to the default caller string when
        // callerName is blank.
        val senderKey = NotificationUtilsImpl.keyFor(displayName)
        utils.postIncomingCall(nm, callRoomId, callerId, displayName, callType, callerAvatar, isVideo, senderKey, showHeadsUp)

        if (!callerId.isBlank()) {
            // The lookup runs in a new scope on the IO dispatcher. A failed lookup yields null,
            // and with neither a name nor an avatar nothing further happens.
            CoroutineScope(Dispatchers.IO).launch {
                // The profile through the user repository, the picture's URL as NotificationUtilsImpl.resolveIcon reads it.
                val profile = (runCatching { KoinJavaComponent.get<UserRepository>(UserRepository::class.java).getProfile(callerId) }
                    .getOrNull() as? ResultState.Success<*>)?.data as? ProfileEntity.Profile
                val profileName = (profile?.displayName?.takeIf { it.isNotBlank() }
                    ?: listOfNotNull(profile?.firstName, profile?.lastName).joinToString(" ").trim()).takeIf { it.isNotBlank() }
                val profileAvatar = runCatching { (KoinJavaComponent.get<ProfilePictureRepository>(ProfilePictureRepository::class.java)
                    .getProfilePictureUrl(callerId) as? ResultState.Success<*>)?.data as String? }.getOrNull()?.takeIf { it.isNotBlank() }
                if (profileName == null && profileAvatar == null) return@launch
                // latestInfo is null when the registry now holds another call or none; the
                // fallbacks then use this call's own arguments.
                val latestInfo = DeepLinkHandler.current?.takeIf { it.callRoomId == callRoomId }
                val already = latestInfo?.callerDisplayName?.takeIf { it.isNotBlank() } ?: latestInfo?.callerId.orEmpty()
                // Skipped when an enriched entry for this room already exists whose visible name
                // is just the caller id.
                if (latestInfo?.isPrivate == true && already == callerId) return@launch
                DeepLinkHandler.current = PendingIncomingCall(callRoomId, callerId, callType, null, (profileName ?: latestInfo?.callerDisplayName ?: displayName).takeIf { it.isNotBlank() }, false, profileAvatar ?: latestInfo?.callerAvatar ?: callerAvatar, true)
                // The reposted name is the profile name when one was found. Otherwise it is the
                // display name if isPrivateChatId accepts it, else callerId. The key is recomputed
                // only when a profile name was fetched.
                utils.postIncomingCall(nm, callRoomId, callerId, profileName ?: displayName.takeIf { NotificationUtilsImpl.isPrivateChatId(it) } ?: callerId, callType, profileAvatar ?: callerAvatar, isVideo, if (profileName != null) NotificationUtilsImpl.keyFor(profileName) else senderKey, showHeadsUp)
            }
        }
    }

    /**
     * Clears the registry only if it still describes this room, so cancelling an older call leaves
     * a newer one in place.
     */
    override fun cancelIncomingCall(callRoomId: String) {
        if (callRoomId.isBlank()) return
        if (DeepLinkHandler.current?.callRoomId == callRoomId) {
            DeepLinkHandler.current = null
        }
        (notificationUtils as NotificationUtilsImpl).removeIncomingCall(callRoomId)
    }

    /**
     * Reads the shared activeIncomingCalls set; a blank id is never active.
     */
    override fun hasActiveIncomingCall(callRoomId: String): Boolean {
        return !callRoomId.isBlank() && NotificationUtilsImpl.activeIncomingCalls.contains(callRoomId)
    }
}
