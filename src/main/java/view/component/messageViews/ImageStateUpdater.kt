/*
 * Applies one boolean flag to a value in one of many fixed ways, chosen by an integer mode. Some
 * modes set the alpha of a Compose graphics layer. Most return a copy of a screen state data class
 * with one or two fields set from the flag, and a few format a timestamp or negate the flag. The
 * mode and flag are fixed at construction, and invoke is then called with the value to change.
 * Each mode casts that value to the type it expects, so a value of the wrong type throws.
 * Graphics-layer modes change their receiver in place and return Unit, while the others return the
 * new value.
 */
package view.component.messageViews

import app.time.PersianFormat
import androidx.compose.ui.graphics.GraphicsLayerScope
import io.ktor.client.plugins.auth.providers.BasicAuthProvider
import io.ktor.client.request.HttpRequestBuilder
import app.chat.ChatState
import app.contact.NewContactState
import app.contact.PhoneLookupFound
import app.contact.PhoneLookupNotFound
import app.time.DateUtils
import app.call.handlers.NavigationState
import app.notification.NotificationState
import app.di2.PinUiState
import app.selectcontact.SelectContactForCallState
import view.group.info.GroupInfoState
import view.call.CallUiState
import callDetail.CallDetailState
import view.lockedChats.ChatLockSettingsState

/**
 * Implements the one-argument function type, so an instance can be passed where a one-argument
 * lambda is expected, as ImageMessageContent does inside graphicsLayer; t picks the branch and
 * active is the flag that gets applied.
 */
class ImageStateUpdater(private val active: Boolean, private val t: Int) : (Any?) -> Any? {
    override fun invoke(v: Any?): Any? {
        val active  = active
        when(t){
            // Dims an inactive layer to 90% and otherwise leaves alpha as it was; mode 3 does
            // exactly the same.
            0->{
                (v as GraphicsLayerScope).apply {
                    if(!active){
                        alpha = 0.9f
                    }
                }
            }
            // Unlike mode 0, this always writes alpha, so an active flag sets the layer back to
            // full opacity after it was dimmed.
            1->{
                (v as GraphicsLayerScope).apply {
                    alpha = if(active) 1f else 0.9f
                }
            }

            // Reverses the usual sense: the layer is dimmed, to 0.66, only when the flag is set.
            2->{
                (v as GraphicsLayerScope).apply {
                    if(active){
                        alpha = 0.66f
                    }
                }
            }

            3->{
                (v as GraphicsLayerScope).apply {
                    if(!active){
                        alpha = 0.9f
                    }
                }
            }

            4->{
                // Going online clears the no-internet dialog, while going offline keeps the dialog
                // flag as it was, so this branch never raises the dialog itself.
                val state = v as ChatState
                return state.copy(
                    showNoInternetDialog = if (!active) state.showNoInternetDialog else false,
                    isNetworkAvailable = active
                )
            }
            5->{
                // The editing flag follows the argument, but the editing bottom bar is always
                // shown, even when the flag is false.
                return (v as ChatState).copy(
                    editingMessage = active,
                    isShowEditingBottom = true
                )
            }
            6->{
                return (v as GroupInfoState).copy(
                    isNetworkAvailable = active
                )
            }
            7->{
                return (v as GroupInfoState).copy(
                    isNetworkAvailable = active
                )
            }
            8->{
                return (v as ChatLockSettingsState).copy(
                    unlockLockedChatOnScreenLock = active
                )
            }
            9->{
                val timeMillis = v as Long
                val dateText = if (active) {
                    val formatted = try {
                        // Any parsing or formatting failure is printed and turned into null, which
                        // gives an empty string below.
                        DateUtils.formatDate(DateUtils.toDate(timeMillis.toString().toLongOrNull()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    // Keeps only the last two words of the formatted date
                    val parts = formatted?.split(' ') ?: emptyList()
                    // A null result, or one with fewer than three words, gives an empty string
                    // rather than a partial date.
                    if (parts.size >= 3) "${parts[parts.size - 2]} ${parts.last()}" else ""
                } else {
                    val date = app.time.DateUtils.dayStampFor(timeMillis)
                    // Month is treated as 1-based, so month 3 reads monthNames[2].
                    val monthName = PersianFormat.MONTH_NAMES[date.month - 1]
                    "${monthName} ${date.day}"
                }
                return dateText
            }
            10->{
                return (v as NewContactState).copy(
                    phoneLookupState = if (active) PhoneLookupFound else PhoneLookupNotFound
                )
            }
            11->{
                return (v as NotificationState).copy(
                    isShowInChatNotification = active
                )
            }
            12->{
                // Changing push notifications also closes the push dialog; mode 17 sets the same
                // flag but closes the permission dialog instead.
                return (v as NotificationState).copy(
                    pushNotification = active,
                    isShowPushNotificationDialog = false
                )
            }
            13->{
                return (v as NotificationState).copy(
                    inAppNotifications = active
                )
            }
            14->{
                return (v as NotificationState).copy(
                    highPriorityNotifications = active
                )
            }
            15->{
                return (v as NotificationState).copy(
                    isShowNotificationPreview = active
                )
            }
            16->{
                return (v as NotificationState).copy(
                    isIndividualGroup = active
                )
            }
            17->{
                return (v as NotificationState).copy(
                    isShowPermissionDialog = false,
                    pushNotification = active
                )
            }
            18->{
                return (v as NavigationState).copy(
                    isRootItem = active
                )
            }
            19->{
                // The sense is inverted here: the permission settings bottom sheet is shown when
                // the flag is false.
                return (v as NavigationState).copy(
                    isShowPermissionSettingsBottomSheet = !active
                )
            }
            // Modes 20 and 21 pass the flag and the cast value on to outside functions and return
            // their result unchanged.
            20->{
                // ktor BasicAuthProvider's sendWithoutRequest block: the flag itself.
                return active
            }
            21->{
                // ktor parseClientCookiesHeader's filter: with skipEscaped set, names starting with $ are dropped.
                return !active || !((v as kotlin.Pair<*, *>).first as String).startsWith("$")
            }
            22->{
                return (v as PinUiState).copy(
                    isPinObscuringEnabled = active
                )
            }
            23->{
                return (v as PinUiState).copy(
                    whatsappBubbleStyle = active
                )
            }
            24->{
                // A true flag marks the PIN as unlocked. A false flag reopens the dialog and
                // clears both the entered and the confirmation PIN, so entry starts over.
                return if(active) {
                    (v as PinUiState).copy(
                        isWhatsAppPinUnlock = true
                    )
                }else{
                    (v as PinUiState).copy(
                        isShowDialog = true,
                        enteredPin = "",
                        confirmPin = ""
                    )
                }
            }
            25->{
                val state = v as SelectContactForCallState
                // Follows the same pattern as mode 4: going online hides the camera permission
                // sheet, and going offline keeps it as it was.
                return state.copy(isShowCameraPermissionBottomSheet = if (!active) state.isShowCameraPermissionBottomSheet else false, isNetworkAvailable = active)
            }
            26->{
                // Ignores the value and returns the negated flag as a Boolean.
                return !active
            }
            27->{
                return (v as CallUiState).copy(
                    isNetworkAvailable = active
                )
            }
            28->{
                return (v as CallUiState).copy(
                    isActive = active
                )
            }

            else->{
                // Any mode not listed, including negative ones or anything above 28, ends up here
                // and needs a CallDetailState.
                return (v as CallDetailState).copy(
                    isNetworkAvailable = active
                )
            }
        }
        // Only the graphics-layer modes reach this line, because every other branch returns from
        // inside the when.
        return Unit
    }
}
