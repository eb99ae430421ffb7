/*
 * Provides one-argument callbacks whose behaviour is picked by variant, with first, second and
 * flag holding captured values whose types differ per variant. Variants 0 and 4 derive new state
 * whose online and last-seen values are filtered by visibility rules. Variants 1 and 2 forward a
 * message to a callback, 3 sets up a video renderer view, and any other value registers a map
 * layer listener.
 */
package app.model.chat

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.lazy.LazyFactory
import app.chat.status.MessageType
import app.navhost.MapLayerListener
import app.navigation2.LayerHost
import chat2.ChatState
import dataModel.Contact
import dataModel.Message
import dataModel.UserPresence
import repository.CallMediaManager
import unnamed.DisposeCallback
import view.component.messageViews.BoundsHolder
import view.component.messageViews.MessageOptionsTarget
import view.component.messageViews.isSendingOrUploading
import view.components.VideoRendererView
import view.components.mutableStateBoolean

class ProfileActionHandler private constructor(
    val variant: Int,
    val first: Any?,
    val flag: Boolean,
    val second: Any?,
) : Function1<Any?, Any?> {

  constructor(first: Any?, flag: Boolean, second: Any?, variant: Int) : this(variant, first, flag, second)

  /**
   * This constructor always selects variant 4, storing visibility as first and presence as second.
   */
  constructor(visibility: String, presence: UserPresence, flag: Boolean) : this(4, visibility, flag, presence)

  constructor(flag: Boolean, first: Any?, second: Any?, variant: Int) : this(variant, first, flag, second)

  operator override fun invoke(value: Any?): Any? {
    when (variant) {
      0 -> {
        val state = value as UserProfileState
        val contact = first as Contact?
        val displayName = contact?.effectiveDisplayName ?: state.displayName
        val phoneNumber = contact?.mobileNumber ?: state.phoneNumber
        val isContactSaved = contact != null && contact.isUserAddedContact
        val viewModel = second as UserProfileViewModel
        // When flag is true, both the online indicator and last seen are hidden, whatever the
        // contact's status.
        val showOnline = !flag && LazyFactory.shouldShowOnlineStatus(
            viewModel.userRepository.getLastSeenVisibilityLocally(),
            contact?.status == "ONLINE",
            contact != null && contact.isUserAddedContact)
        val lastSeen: Long? = if (flag) {
          null
        } else {
          val lastSeenVisibility = viewModel.userRepository.getLastSeenVisibilityLocally()
          val contactLastSeen = contact?.lastSeen
          if (!LazyFactory.lastSeenVisibility(lastSeenVisibility, contact != null && contact.isUserAddedContact).showLastSeen) null else contactLastSeen
        }
        return state.copy(false, contact, displayName, phoneNumber, isContactSaved, showOnline, lastSeen, false, false)
      }
      1 -> {
        val msg = value as Message
        // Options are blocked only when flag is set, the message is still sending or uploading,
        // and it isn't text. A text message that is still sending, for example, still opens them.
        if (!flag || !isSendingOrUploading(msg) || msg.type == MessageType.TEXT) {
          val bounds = (second as BoundsHolder).bounds.value
          val target = MessageOptionsTarget(msg, bounds, flag)
          (first as Function1<Any?, Any?>).invoke(target)
        }
        return Unit
      }
      2 -> {
        val msg = value as Message
        ((if (flag) first else second) as Function1<Any?, Any?>).invoke(msg)
        return Unit
      }
      3 -> {
        val view = value as VideoRendererView
        // The view is shown (alpha 1) only when flag is true and the state read through
        // mutableStateBoolean is false; otherwise its alpha is 0.
        view.alpha = if (flag && !mutableStateBoolean(second as MutableState<Boolean>)) 1f else 0f
        view.isClickable = false
        if (flag) {
          val cmm = first as CallMediaManager
          cmm.registerLocalVideoRenderer("local", view)
        }
        return Unit
      }
      4 -> {
        val chatState = value as ChatState
        val visibility = first as String
        val presence = second as UserPresence
        val presenceHidden = chatState.presenceHidden
        // Hidden presence forces offline and leaves lastSeen null. isPresenceLoaded becomes true
        // in every case.
        val isOnline = if (presenceHidden) false else LazyFactory.shouldShowOnlineStatus(visibility, presence.isOnline, flag)
        var lastSeen: Long? = null
        if (!presenceHidden) {
          val presenceLastSeen = presence.lastSeen
          if (LazyFactory.lastSeenVisibility(visibility, flag).showLastSeen) {
            lastSeen = presenceLastSeen
          }
        }
        return chatState.copy(isOnline = isOnline, lastSeen = lastSeen, isPresenceLoaded = true)
      }
      else -> {
        val host = first as LayerHost
        val layers = second as SnapshotStateList<*>
        // The DisposeCallback returned below is built from the same host and listener registered
        // here, and the caller keeps it.
        val listener = MapLayerListener(flag, layers, host)
        host.controller.listeners.register(listener)
        return DisposeCallback(9, host, listener)
      }
    }
  }
}
