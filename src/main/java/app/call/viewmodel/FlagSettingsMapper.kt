/*
 * Turns one boolean into a state transform or computed value, and the integer field picks which
 * unrelated target it acts on: call screen, privacy, contact selection, web view, call, call
 * detail, chat and notification states, Compose graphics layers, date labels and ktor callbacks.
 * Each branch casts its input to the type it expects, so pairing a field with the wrong data
 * throws ClassCastException. State branches return a new copy, while graphics-layer branches
 * change the scope in place and return Unit. Any field outside 0..23 falls to the last branch,
 * which sets message notifications and closes the permission dialog.
 */
package app.call.viewmodel

import androidx.compose.ui.graphics.GraphicsLayerScope
import app.call.CallState
import app.selectcontact.SelectContactForCallState
import app.model.webview.WebViewState
import app.notification.NotificationState
import app.time.DateUtils
import app.time.PersianFormat
import app.time.format.longMonthNames
import chat2.ChatState
import io.ktor.client.plugins.auth.providers.BasicAuthProvider
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.http.CookieKt
import view.callDetail.CallDetailState
import view.privacy.PrivacyState

// Applies a boolean-based state update selected by [field].
class FlagSettingsMapper(private val flag: Boolean, private val field: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        return when (field) {
            0 -> (data as CallScreenState).copy(showRequestPermission = flag)
            // The flag is inverted here, so the guide shows only when flag is false.
            1 -> (data as CallScreenState).copy(showGuide = !flag)

            2 -> (data as PrivacyState).copy(messageSettingChat = flag)

            3 -> (data as PrivacyState).copy(lastTimeForwardStatus = flag)

            // True only marks the backup for editing; false marks it for restoring and also blanks
            // the token and user ip.
            4 -> if (flag) {
                (data as PrivacyState).copy(editBackup = true)
            } else (data as PrivacyState).copy(
                restoreBackup = true, token = "", userip = ""
            )

            5 -> {
                val state = data as SelectContactForCallState
                // Network coming back (true) hides the no-internet dialog, and losing it (false)
                // keeps the dialog as it was, so this branch never opens it.
                state.copy(
                    showNoInternetDialog = if (!flag) state.showNoInternetDialog else false,
                    isNetworkAvailable = flag
                )
            }

            6 -> (data as WebViewState).copy(isLoading = flag)
            7 -> {
                val longValue = data as Long
                if (flag) {
                    // A formatting failure is printed and becomes null, which ends up as an empty
                    // string below.
                    val formatted: String? = try {
                        DateUtils.formatDate(DateUtils.toDate(longValue.toString().toLongOrNull()))
                    } catch (e: Exception) {
                        e.printStackTrace()
                        null
                    }
                    val parts = formatted?.split(' ') ?: emptyList()
                    // Keeps only the last two words of the formatted date
                    if (parts.size >= 3) {
                        parts[parts.size - 2] + " " + parts.last()
                    } else {
                        ""
                    }
                } else {
                    // Months are 1-based, hence the minus one: month 3, day 7 reads
                    // longMonthNames[2], a space, then 7.
                    val date = PersianFormat.fromMillis(longValue)
                    longMonthNames[date.month - 1] + " " + date.day
                }
            }

            8 -> (data as CallState).copy(videoEnable = flag)

            9 -> (data as CallState).copy(audioEnable = flag)
            10 -> {
                val state = data as CallDetailState
                // Same network and dialog rule as field 5, applied to the call detail state.
                state.copy(
                    showNoInternetDialog = if (!flag) state.showNoInternetDialog else false,
                    isNetworkAvailable = flag
                )
            }

            11 -> {
                val scope = data as GraphicsLayerScope
                // Dims to 0.9 only when false; true leaves whatever alpha the layer already had.
                if (!flag) {
                    scope.alpha = 0.9f
                }
                // Returns Unit because the layer is changed in place rather than copied.
                Unit
            }

            12 -> {
                val scope = data as GraphicsLayerScope
                // Unlike fields 11 and 14, this branch always writes alpha, restoring full opacity
                // when true.
                scope.alpha = if (flag) 1.0f else 0.9f
                Unit
            }

            13 -> {
                val scope = data as GraphicsLayerScope
                // The reverse of field 11: dims to 0.66 only when true.
                if (flag) {
                    scope.alpha = 0.66f
                }
                Unit
            }

            14 -> {
                val scope = data as GraphicsLayerScope
                if (!flag) {
                    scope.alpha = 0.9f
                }
                Unit
            }

            // ktor BasicAuthProvider's sendWithoutRequest block: the flag itself.
            15 -> flag
            16 -> CookieKt.c(flag, data as Pair<*, *>)
            17 -> {
                // Same network and dialog rule as field 5, applied to the chat state.
                val state = data as ChatState
                state.copy(
                    showNoInternetDialog = if (!flag) state.showNoInternetDialog else false,
                    isNetworkAvailable = flag
                )
            }

            18 -> (data as NotificationState).copy(notificationSelectedGroupChat = flag)
            // Changing message notifications also closes the settings dialog.
            19 -> (data as NotificationState).copy(
                messageNotification = flag, showNotificationSettingsDialog = false
            )
            20 -> (data as NotificationState).copy(notificationPrivateChat = flag)
            21 -> (data as NotificationState).copy(notificationCall = flag)
            22 -> (data as NotificationState).copy(notificationGroupChat = flag)
            23 -> (data as NotificationState).copy(sound = flag)
            else -> (data as NotificationState).copy(
                showPermissionDialog = false, messageNotification = flag
            )
        }
    }
}
