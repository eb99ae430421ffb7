/*
 * Packs four unrelated callbacks into one class. Each public constructor stores its arguments in
 * four untyped slots plus a flag and fixes the kind, and invoke() casts the slots back according
 * to kind. Kind 0 is a disposable-effect body that starts location updates. Kinds 1 and 2 reduce a
 * call or contact UI state into an updated copy, and the remaining kind pops a navigation
 * back-stack entry. Slots are cast by position, so the order in which each constructor writes them
 * must match the order its branch reads them.
 */
package unnamed

import app.call.CallViewModel
import call.CallUiState
import android.os.Looper
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import com.google.android.gms.location.FusedLocationProviderClient
import com.google.android.gms.location.LocationRequest
import com.mapbox.maps.extension.compose.animation.viewport.MapViewportState
import dataModel.CallSession
import dataModel.CallType
import dataModel.Contact
import kotlin.jvm.internal.Ref
import contacts.ContactViewModel
import contacts.ContactUiState
import presence.PresenceRules
import status.StatusInfo
import androidx.navigation.NavBackStackEntry
import app.callbacks2.NavEntryList
import app.navcontroller.NavControllerState
import peer.presence.AlraTorAccess

/**
 * Private, so that kind and slot order can only be set through the typed constructors below.
 */
class ScreenEffectLambda private constructor(
    val kind: Int,
    val first: Any?,
    val second: Any?,
    val third: Any?,
    val fourth: Any?,
    val flag: Boolean,
) : (Any?) -> Any? {

    /**
     * Kind 0 puts the client in first, the two states in second and third, and the viewport state
     * in fourth.
     */
    constructor(
        flag: Boolean,
        client: FusedLocationProviderClient,
        y: MutableState<Boolean?>,
        z: MutableState<Boolean?>,
        state: MapViewportState
    ) : this(0, client, y, z, state, flag)

    /**
     * Kind 1 puts the view model, session and two strings in slot order; the flag later becomes
     * the enabled value in the copied state.
     */
    constructor(
        first: CallViewModel,
        second: CallSession,
        third: String?,
        fourth: String?,
        flag: Boolean
    ) : this(1, first, second, third, fourth, flag)

    /**
     * Kind 2 puts the contact in first, the view model in second, the privacy string in third and
     * the access object in fourth.
     */
    constructor(
        x: Contact,
        y: ContactViewModel,
        flag: Boolean,
        z: String?,
        a: AlraTorAccess
    ) : this(2, x, y, z, a, flag)

    /**
     * Kind 3 is handled by the else branch of invoke(). It puts the two refs in first and second,
     * the controller state in third and the entry list in fourth.
     */
    constructor(
        x: Ref.BooleanRef,
        y: Ref.BooleanRef,
        z: NavControllerState,
        flag: Boolean,
        q: NavEntryList
    ) : this(3, x, y, z, q, flag)

    override fun invoke(o: Any?): Any? {
        when (kind) {
            0 -> {
                o as DisposableEffectScope
                val client = first as FusedLocationProviderClient
                val z = third as MutableState<Boolean?>
                val state = fourth as MapViewportState
                val y = second as MutableState<Boolean?>
                val disposable: Any
                // When flag is false, updates are never requested, so there is no callback to
                // register or remove.
                if (!flag) {
                    disposable = VoidDisposable()
                } else {
                    // Requests a 2000 ms update interval and accepts updates no more often than
                    // every 1000 ms.
                    val builder =
                        LocationRequest.Builder(100,  2000L)
                            .setMinUpdateIntervalMillis(1000L)
                    val locationRequest = builder.build()
                    val locationUpdateCallback =
                        LocationUpdateCallback(y, z, state)
                    // A SecurityException, thrown when location permission is missing, is
                    // swallowed. The effect still returns a CleanupDisposable for the callback
                    // even though updates never started.
                    try {
                        // Updates are delivered on the main looper.
                        client.requestLocationUpdates(
                            locationRequest, locationUpdateCallback,
                            Looper.getMainLooper()
                        )
                    } catch (_: SecurityException) {
                    }
                    // Keeps the client and the registered callback together for disposal.
                    disposable =
                        CleanupDisposable(0, client, locationUpdateCallback)
                }
                return disposable
            }

            1 -> {
                val state = o as CallUiState
                val y = second as CallSession
                val isEnabled = flag
                // The session is reduced into the incoming state first, and copyWith then overlays
                // the values below onto that reduced state.
                val reduced: CallUiState = CallViewModel.reduceSession(
                    state,
                    y
                )
                val z = third as String?
                val name = z ?: state.displayName
                // Video mode is set only for CallType.VIDEO, and the live flag is true only when
                // the session status is in CallViewModel.liveStatuses.
                val updated: CallUiState = CallUiState.copyWith(
                    reduced, null, null,
                    null, fourth as String?, name,
                    null, false,
                    y.type === CallType.VIDEO, false, null, false, false,
                    false, 0, false, null, null, null, null, isEnabled, null, false,
                    CallViewModel.liveStatuses.contains(y.status), false, 20430695
                )
                return updated
            }

            2 -> {
                val state = o as ContactUiState
                val contact = first as Contact
                val blocked: Boolean = contact.isBlocked
                // The display name falls back from the contact's effective name, to its mobile
                // number, to the name already in the state.
                var effectiveDisplayName = contact.effectiveDisplayName
                if (effectiveDisplayName == null) {
                    effectiveDisplayName = contact.mobileNumber
                    if (effectiveDisplayName == null) {
                        effectiveDisplayName = state.displayName
                    }
                }
                val viewModel = second as ContactViewModel
                val presenceVisible = flag
                val privacySetting = third as String?
                val cleared = false
                // Online is shown only when the contact is not blocked, the view model has online
                // status enabled, flag is set, and PresenceRules allows it for the privacy
                // setting.
                val online =
                    (!blocked && viewModel.onlineStatusEnabled && presenceVisible) && PresenceRules.showsOnline(
                        privacySetting,
                        contact.isOnline,
                        contact.isUserAddedContact
                    )
                val noStatus: StatusInfo? = null
                val lastSeen: Long?
                if (!presenceVisible) {
                    lastSeen = null
                } else {
                    val contactLastSeen: Long? = contact.lastSeen
                    if (!PresenceRules.lastSeenVisibility(
                            privacySetting,
                            contact.isUserAddedContact
                        ).visible
                    )
                        lastSeen = null
                    else
                        lastSeen = contactLastSeen
                }
                // Presence is restricted if the state already hides it, if the access object is
                // disabled, or if presenceShared is exactly false; a null presenceShared does not
                // restrict.
                val presenceRestricted =
                    (state.presenceHidden || !(fourth as AlraTorAccess).enabled) || viewModel.presenceShared == java.lang.Boolean.FALSE
                // A blocked contact gets its activity cleared and its status set to null;
                // otherwise the state's values are kept.
                val activityShown = if (blocked ) cleared  else state.activityShown
                val status = if (blocked ) noStatus  else state.status
                val userId = contact.userId
                // The contact's user id is preferred, falling back to the id already in the state.
                val id = if (userId == null) state.userId  else userId
                val userAddedContact = contact.isUserAddedContact
                val mobileNumber = contact.mobileNumber
                // The mobile number likewise prefers the contact's and falls back to the state's.
                val updated: ContactUiState = ContactUiState.copyWith(
                    state,
                    id, effectiveDisplayName, online,
                    lastSeen, presenceRestricted, activityShown,
                    status, false,
                    null, null, null, false,
                    false, false, null, blocked, userAddedContact,
                    null, null, null, null, false,
                    null, false, false, null, 0,
                    false, false, 0, false,
                    0L, null, false, false, false,
                    false, null, false, mobileNumber  ?: state.mobileNumber, null, null,
                    false, 0.0f, 0.0f, 0.0f, 0.0f,
                    0.0f, false, false, false, null, null, 0,
                    null, 0, -1311725, 2147481599
                )
                return updated
            }

            else -> {
                val entry = o as NavBackStackEntry
                (first as Ref.BooleanRef).element = true
                (second as Ref.BooleanRef).element = true
                val savedEntries = fourth as NavEntryList
                (third as NavControllerState).popEntry(entry, flag, savedEntries)
                return Unit
            }
        }
    }
}
