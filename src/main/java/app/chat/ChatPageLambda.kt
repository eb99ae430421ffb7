/*
 * Bundles five unrelated callbacks behind one Function1: each public constructor fixes a kind and
 * packs its arguments into the untyped extra, flag, primary, secondary and tertiary slots, and
 * invoke casts those slots back according to that kind. Kind 0 maps a ChatState from a contact and
 * privacy rules, kind 1 is a DisposableEffect body driving location updates, kind 2 forwards a
 * back-stack entry, kind 3 fills a lazy list, and any other kind updates a CallUiState. A
 * constructor's packing and the casts in its branch must change together, or invoke fails with a
 * ClassCastException.
 */
package app.chat

import android.os.Looper
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.internal.composableLambdaInstance
import app.call.CallUiState
import view.call.CallViewModel
import app.components.RowItemContent
import app.home.KeySelector
import app.lists.IndexedLookup
import app.lists.IndexedSelector
import app.presence.isOnlineVisible
import app.presence.lastSeenVisibility
import app.settings.PresenceSettings
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import dataModel.CallSession
import dataModel.CallType
import dataModel.Contact
import kotlin.jvm.internal.Ref

/**
 * Shared implementation of several single-argument callbacks; [kind] selects which one runs.
 */
@Suppress("UNCHECKED_CAST")
class ChatPageLambda private constructor(
    val kind: Int,
    val extra: Any?,
    val flag: Boolean,
    val primary: Any?,
    val secondary: Any?,
    val tertiary: Any?
) : Function1<Any?, Any?> {

    /**
     * Kind 0: privacy goes to extra, showPresence to flag, contact to primary, viewModel to
     * secondary and settings to tertiary.
     */
    constructor(
        contact: Contact,
        viewModel: ChatPageViewModel,
        showPresence: Boolean,
        privacy: String,
        settings: PresenceSettings
    ) : this(0, privacy, showPresence, contact, viewModel, settings)

    /**
     * Kind 3: selectedId goes to extra, enabled to flag, and items, selected and onClick to
     * primary, secondary and tertiary.
     */
    constructor(
        items: List<Any?>,
        selectedId: String,
        selected: Set<Any?>,
        enabled: Boolean,
        onClick: (Any?) -> Unit
    ) : this(3, selectedId, enabled, items, selected, onClick)

    /**
     * Kind 2: controller goes to extra, saveState to flag, and the two refs and savedState to the
     * remaining slots.
     */
    constructor(
        receivedPop: Ref.BooleanRef,
        popped: Ref.BooleanRef,
        controller: o1.e_2,
        saveState: Boolean,
        savedState: D5.p_2
    ) : this(2, controller, saveState, receivedPop, popped, savedState)

    /**
     * Kind 4: peerName goes to extra, isIncoming to flag, then viewModel, session and peerId;
     * since the branch is the else case, any kind above 3 would run it.
     */
    constructor(
        viewModel: CallViewModel,
        session: CallSession,
        peerName: String?,
        peerId: String,
        isIncoming: Boolean
    ) : this(4, peerName, isIncoming, viewModel, session, peerId)

    /**
     * Kind 1: hasCentered goes to extra, enabled to flag, then client, userLocation and
     * viewportState.
     */
    constructor(
        enabled: Boolean,
        client: FusedLocationProviderClient,
        userLocation: MutableState<Any?>,
        hasCentered: MutableState<Any?>,
        viewportState: MapViewportState
    ) : this(1, hasCentered, enabled, client, userLocation, viewportState)

    override fun invoke(p1: Any?): Any? {
        when (kind) {
            0 -> {
                val st = p1 as ChatState
                val c = primary as Contact
                val blocked = c.isBlocked
                // The title falls back from the display name to the phone number to the current
                // chat title, so a contact with neither keeps the existing title.
                val name = c.effectiveDisplayName ?: c.mobileNumber ?: st.chatTitle
                val viewModel = secondary as ChatPageViewModel
                val privacy = extra as String
                // Online is true only when the contact is not blocked, both the view model and
                // this callback allow presence, and the privacy check passes; any failing
                // condition yields false.
                val online = if (!blocked && viewModel.showPresence && flag) {
                    isOnlineVisible(privacy, c.isOnline, c.isUserAddedContact)
                } else {
                    false
                }
                // Last seen is copied only when flag is set and the privacy check marks it
                // visible; in every other case it stays null.
                var lastSeen: Long? = null
                if (flag) {
                    lastSeen = c.lastSeen
                    if (!lastSeenVisibility(privacy, c.isUserAddedContact).isVisible) {
                        lastSeen = null
                    }
                }
                // Presence counts as resolved once it was resolved before, the settings are no
                // longer pending, or presenceAllowed is explicitly false; a null presenceAllowed
                // does not resolve it.
                val resolved = st.isPresenceResolved || !(tertiary as PresenceSettings).isPending ||
                    viewModel.presenceAllowed == false
                // A blocked contact hides every status field: showStatus becomes false, status and
                // status text null, and the item list empty.
                val showStatus = if (blocked) false else st.showStatus
                val status = if (blocked) null else st.status
                val statusText = if (blocked) null else st.statusText
                val statusItems = if (blocked) emptyList() else st.statusItems
                // The contact's user id wins; the state's id is kept only when the contact has
                // none.
                val userId = c.userId ?: st.userId
                val userAddedContact = c.isUserAddedContact
                // The number is only exposed for contacts the user added.
                val number = if (c.isUserAddedContact) c.mobileNumber ?: st.mobileNumber else null
                return st.copy(
                    userId = userId,
                    chatTitle = name,
                    isOnline = online,
                    lastSeen = lastSeen,
                    isPresenceResolved = resolved,
                    showStatus = showStatus,
                    status = status,
                    statusText = statusText,
                    statusItems = statusItems,
                    isBlocked = blocked,
                    isUserAddedContact = userAddedContact,
                    mobileNumber = number
                )
            }
            1 -> {
                val client = primary as FusedLocationProviderClient
                val scope = p1 as DisposableEffectScope
                val result: DisposableEffectResult
                // When disabled, the effect registers nothing and its disposal does nothing.
                if (!flag) {
                    result = scope.onDispose { }
                } else {
                    // Asks for updates every 2000 ms while accepting them as often as every 1000
                    // ms.
                    val request = LocationRequest.Builder(100, 2000L)
                        .setMinUpdateIntervalMillis(1000L)
                        .build()
                    val hasCentered = extra as MutableState<Any?>
                    val viewportState = tertiary as MapViewportState
                    val userLocation = secondary as MutableState<Any?>
                    // The same callback instance is later passed to removeLocationUpdates, so it
                    // must be kept here rather than recreated at disposal.
                    val callback = LocationUpdateCallback(userLocation, hasCentered, viewportState)
                    try {
                        // Updates are delivered on the main looper.
                        client.requestLocationUpdates(request, callback, Looper.getMainLooper())
                    } catch (e: SecurityException) {
                    }
                    // Disposal removes exactly the registered callback, so updates stop when the
                    // effect leaves composition or restarts.
                    result = scope.onDispose { client.removeLocationUpdates(callback) }
                }
                return result
            }
            2 -> {
                // Both refs are set to true before the call on the controller, which receives the
                // entry with flag and savedState unchanged.
                val entry = p1 as androidx.navigation.NavBackStackEntry
                (primary as Ref.BooleanRef).element = true
                (secondary as Ref.BooleanRef).element = true
                val savedState = tertiary as D5.p_2
                (extra as o1.e_2).r(entry, flag, savedState)
                return Unit
            }
            3 -> {
                val scope = p1 as LazyListScope
                // Keys come from IndexedSelector and content types from IndexedLookup, both
                // resolved by position in items; the item count is the list size when this runs.
                val keySelector = KeySelector(1)
                val items = primary as List<Any?>
                val size = items.size
                val key = IndexedSelector(21, keySelector, items)
                val contentType = IndexedLookup(items, 18)
                val onClick = tertiary as (Any?) -> Unit
                val selectedId = extra as String
                val selected = secondary as Set<Any?>
                // Each row is a tracked composable lambda rendering RowItemContent with the shared
                // selected id, selection set, enabled flag and click handler.
                scope.items(
                    size,
                    key,
                    contentType,
                    composableLambdaInstance(
                        -632812321,
                        true,
                        RowItemContent(items, selectedId, selected, flag, onClick)
                    )
                )
                return Unit
            }
            else -> {
                val st = p1 as CallUiState
                val viewModel = primary as CallViewModel
                val call = secondary as CallSession
                // The view model's session mapping runs first; the copy below then overrides its
                // peer, media and lifecycle fields.
                val updated = viewModel.applyCallSession(st, call)
                // A null peerName from the constructor keeps the name already in the state.
                val name = extra as String? ?: st.peerName
                val isVideo = call.type == CallType.VIDEO
                // Active when the session status is in activeStatuses; muted and ended are always
                // reset to false in the returned copy.
                val active = CallViewModel.activeStatuses.contains(call.status)
                return updated.copy(
                    peerId = tertiary as String,
                    peerName = name,
                    isVideo = isVideo,
                    isMuted = false,
                    isIncoming = flag,
                    isActive = active,
                    isEnded = false
                )
            }
        }
    }
}
