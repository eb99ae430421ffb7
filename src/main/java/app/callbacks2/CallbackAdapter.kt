/*
 * Acts as one Function1 that runs one of many unrelated callbacks, chosen by the integer variant.
 * The captured target and the invocation argument are cast to whatever types the chosen branch
 * expects. Some branches format collection and map elements, resolve type projections or
 * back-stack entries, or forward to serialization and file-system helpers. Others return updated
 * copies of UI state objects or send events to view models. Each adapter keeps one fixed variant,
 * so the right target must be paired with it when the adapter is created.
 */
package app.callbacks2

import androidx.compose.runtime.DisposableEffectScope
import app.contacts.PreferencesStore
import app.core.IncomingShare
import app.core.PendingIncomingCall
import app.di.InstanceHolder
import app.group.info.NewGroupInfoState
import app.group.info.PermissionOption
import app.notifications.settings.NotificationSettingsViewModel
import app.notification.NotificationState
import app.sync.AppSettings
import app.ui.effects.EffectOwner
import app.ui.pager.DisposeAction
import chat2.ChatState
import com.google.android.gms.tasks.CancellationTokenSource
import dataModel.DeviceContact
import dataModel.Message
import dataModel.ProducerInfo
import androidx.navigation.serialization.generateRouteWithArgs
import kotlin.jvm.internal.TypeReference
import kotlin.reflect.KTypeProjection
import kotlin.reflect.KVariance
import kotlinx.coroutines.future.a
import java.util.concurrent.CompletableFuture
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptorImpl
import kotlinx.serialization.internal.ObjectSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.TripleSerializer
import kotlinx.serialization.modules.SerializersModuleCollector
import zendanex.consumer.ZendanexConsumerManager
import okio.ForwardingFileSystem
import okio.Path
import repository.CallMediaManager
import repository.call.isRemoteProducer
import utils.mediaDownload.DownloadTask
import view.components.VideoRendererView
import view.incomingCall.FromDeepLink
import view.incomingCall.IncomingCallViewModel
import view.newChat.NewChatState
import view.newChat.NewChatViewModel
import app.contact.NewContactPageViewModel
import view.newContact.ShowOptions

/** One function object whose behaviour is selected by [variant]; [target] is the captured value. */
class CallbackAdapter(val target: Any?, val variant: Int) : Function1<Any?, Any?> {

    /**
     * This secondary constructor always selects variant 11, the back-stack branch; navOptions is
     * accepted but not stored, so only the navigator is captured.
     */
    constructor(navigator: androidx.navigation.Navigator<*>, navOptions: androidx.navigation.NavOptions?) : this(navigator, 11)

    /**
     * Pairing a variant with the wrong target or argument type fails with ClassCastException only
     * when the adapter is invoked; any variant outside 0 to 25, including negatives, reaches the
     * else branch.
     */
    override fun invoke(arg: Any?): Any? = when (variant) {
        // Formats one element for a collection's string form; an element that is the collection
        // itself prints as "(this Collection)" instead of recursing forever.
        0 -> if (arg === target as AbstractCollection<*>) "(this Collection)" else arg.toString()
        1 -> {
            // Formats one entry as "key=value"; either side that is the map itself becomes "(this
            // Map)", so an entry k mapped to the map prints "k=(this Map)".
            val entry = arg as Map.Entry<*, *>
            val map = target as AbstractMap<*, *>
            val key = entry.key
            val value = entry.value
            "${if (key === map) "(this Map)" else key.toString()}=${if (value !== map) value.toString() else "(this Map)"}"
        }
        2 -> {
            // The renderer is always registered under the fixed key "remote", and Unit is returned
            // to satisfy the function's result type.
            val renderer = arg as VideoRendererView
            (target as CallMediaManager).registerRemoteVideoRenderer("remote", renderer)
            Unit
        }
        3 -> {
            val projection = arg as KTypeProjection
            target as TypeReference
            val variance = projection.variance
            // A null variance prints as "*". Otherwise invariant gives no prefix, then "in" and
            // "out".
            if (variance == null) {
                "*"
            } else {
                val type = projection.type
                // If the projected type is null, the elvis fallback produces "null"; for OUT over
                // a type printing as String the branch yields "out String".
                val typeString = type?.b(true) ?: type.toString()
                when (variance) {
                    KVariance.INVARIANT -> typeString
                    KVariance.IN -> "in $typeString"
                    KVariance.OUT -> "out $typeString"
                }
            }
        }
        4 -> (target as CompletableFuture<*>).a(arg as Throwable)
        // The argument is ignored; invoking this variant only cancels the captured token source.
        5 -> (target as CancellationTokenSource).cancel()
        // Variants 6 to 10 hand the captured object and the argument to static helpers unchanged
        // and return whatever those helpers return.
        6 -> SerialDescriptorImpl.b(target as SerialDescriptorImpl, arg as Int)
        7 -> ObjectSerializer.a(target as ObjectSerializer<*>, arg as ClassSerialDescriptorBuilder)
        8 -> PluginGeneratedSerialDescriptor.a(target as PluginGeneratedSerialDescriptor, arg as Int)
        9 -> TripleSerializer.a(target as TripleSerializer<*, *, *>, arg as ClassSerialDescriptorBuilder)
        10 -> SerializersModuleCollector.DefaultImpls.a(target as KSerializer<*>, arg as List<*>)
        11 -> {
            val backStackEntry = arg as l1.k
            val destination = backStackEntry.w
            // A missing destination, or a null result from the navigator's lookup, makes this
            // branch return null.
            if (destination != null) {
                val entryState = backStackEntry.U
                entryState.a()
                val navigator = target as androidx.navigation.Navigator<*>
                val navigated = navigator.c(destination)
                if (navigated != null) {
                    // If the navigator returns the same destination, the original entry is reused
                    // as is; otherwise a new result is built through navigator.b() for the
                    // returned destination.
                    if (navigated == destination) backStackEntry
                    else navigator.b().b(navigated, navigated.a(entryState.a()))
                } else {
                    null
                }
            } else {
                null
            }
        }
        // Passes the string argument through to handleConsumerClosed together with the captured
        // manager.
        12 -> ZendanexConsumerManager.handleConsumerClosed(target as ZendanexConsumerManager, arg as String)
        13 -> {
            val startDestination = arg as androidx.navigation.NavDestination
            // Builds the route from the captured target and a map that keeps only each argument's
            // type, keyed by argument name.
            val arguments = startDestination.arguments
            generateRouteWithArgs(target, arguments.mapValues { it.value.type })
        }
        // Tags the path result with the operation name "listRecursively".
        14 -> (target as ForwardingFileSystem).onPathResult(arg as Path, "listRecursively")
        15 -> {
            val state = arg as NewGroupInfoState
            val option = target as PermissionOption
            val permissions = state.permissions
            // Only the permission flag chosen by the captured option is flipped; for
            // CAN_SEND_MESSAGES, true becomes false and the other flags stay as they are. Because
            // this when is an exhaustive expression over the enum, a new option will not compile
            // until it gets a branch here.
            val updated = when (option) {
                PermissionOption.CAN_EDIT_GROUP_SETTINGS -> permissions.copy(canEditGroupSettings = !permissions.canEditGroupSettings)
                PermissionOption.CAN_SEND_MESSAGES -> permissions.copy(canSendMessages = !permissions.canSendMessages)
                PermissionOption.CAN_ADD_MEMBERS -> permissions.copy(canAddMembers = !permissions.canAddMembers)
                PermissionOption.CAN_INVITE_VIA_LINK -> permissions.copy(canInviteViaLink = !permissions.canInviteViaLink)
            }
            state.copy(permissions = updated)
        }
        16 -> isRemoteProducer(target as Set<*>, arg as ProducerInfo)
        17 -> {
            // The scope is cast but not otherwise used; the result is a DisposeAction over the
            // captured owner.
            arg as DisposableEffectScope
            DisposeAction(target as EffectOwner, 10)
        }
        // Copies the pending call field by field into a FromDeepLink event, sends it to the view
        // model, and returns Unit.
        18 -> {
            (target as IncomingCallViewModel).handleEvent(with(arg as PendingIncomingCall) {
                FromDeepLink(callRoomId, callerId, callType, senderDeviceId, callerDisplayName, autoAccept)
            })
            Unit
        }
        19 -> {
            // True exactly when the argument task and the captured task have the same uploadId.
            with(arg as DownloadTask) {
                (target as DownloadTask).uploadId == uploadId
            }
        }
        20 -> with(arg as Message) {
            with(target as ChatState) {
                // Messages from otherSideUserId are labelled with the chat title, or "Unknown"
                // when the title is null; every other sender is labelled "You".
                if (senderId == otherSideUserId) {
                    chatTitle ?: "Unknown"
                } else {
                    "You"
                }
            }
        }
        // A single copy both selects the invite contact and sets the invite-failed flag.
        21 -> (arg as NewChatState).copy(
            selectedInviteContact = target as DeviceContact
            ,
            inviteMessageFailed = true
        )
        // The user id is read from the repository each time the adapter is invoked, not when the
        // adapter is created.
        22 -> (arg as NewChatState).copy(myUserId = (target as NewChatViewModel).userRepository.getUserIdValue())
        23 -> {
            // Replaces the pending share. The caption is kept only when the new share equals the
            // current one; otherwise it resets to the new share's text, or to "" when the share or
            // its text is null.
            val state = arg as NewChatState
            val currentShare = state.pendingShare
            val share = target as IncomingShare?
            state.copy(
                pendingShare = share,
                shareCaption = if (currentShare == share) state.shareCaption else share?.text ?: "",
            )
        }
        24 -> {
            // The Boolean is cast but ignored; this variant always sends ShowOptions(false).
            arg as Boolean
            (target as NewContactPageViewModel).handleEvent(ShowOptions(false))
            Unit
        }
        // Takes isSaving from the captured state and every other field from the argument, then
        // sets hasError.
        25 -> (arg as NotificationState).copy(isSaving = (target as NotificationState).isSaving, hasError = true)
        else -> {
            // Reloads the settings into a copy marked isLoading. True is passed as the fallback
            // for sound and vibration and false for the three mute keys, and each mute setting
            // comes from its own preference lookup.
            val state = arg as NotificationState
            with (target as NotificationSettingsViewModel) {
                state.copy(
                    isLoading = true,
                    soundEnabled = (((userLocalDataSource as AppSettings).preferences as InstanceHolder).instance as PreferencesStore)
                        .getBoolean2("NOTIF_SOUND_ENABLED", true),
                    vibrationEnabled = (((userLocalDataSource as AppSettings).preferences as InstanceHolder).instance as PreferencesStore)
                        .getBoolean2("NOTIF_VIBRATION_ENABLED", true),
                    previewEnabled = (userLocalDataSource as AppSettings).isPreviewEnabled(),
                    muteGroups = (((userLocalDataSource as AppSettings).preferences as InstanceHolder).instance as PreferencesStore)
                        .getBoolean2("NOTIF_MUTE_GROUPS", false),
                    muteAll = (((userLocalDataSource as AppSettings).preferences as InstanceHolder).instance as PreferencesStore)
                        .getBoolean2("NOTIF_MUTE_ALL", false),
                    mutePrivate = (((userLocalDataSource as AppSettings).preferences as InstanceHolder).instance as PreferencesStore)
                        .getBoolean2("NOTIF_MUTE_PRIVATE", false),
                )
            }
        }
    }
}
