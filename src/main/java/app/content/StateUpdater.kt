/*
 * Applies one transformation, chosen by kind and using the captured string, to a state passed in
 * as Any. It covers app, personalization, privacy, login, QR code and session-detail states. Most
 * kinds return a modified copy, but some mutate their argument or return a Boolean. Callers must
 * know what each kind yields and pass a state of the type that kind casts to.
 */
package app.content

import app.callback.PersonalizeState
import app.dispatch.LoginType
import app.dispatch.ScreenState
import app.image.ImageRequestBuilder
import app.privacy.PrivacySettingsState
import app.core.AppUtils
import entity.response.AuthEntity
import qrcode.QrCodeState
import sessiondetails.SessionDetailsState

// kind selects which state transformation is applied with the captured value
internal class StateUpdater(
    private val value: String?,
    private val kind: Int
) : (Any) -> Any {
    override fun invoke(s: Any): Any {
        return when (kind) {
            // A null or non-numeric value yields 1f.
            0 -> (s as AppState).copy(fontScale = value?.toFloatOrNull() ?: 1f)
            1 -> (s as AppState).copy(language = value)
            2 -> (s as AppState).copy(appTheme = AppUtils.parseThemeMode(value))
            // Personalization kinds store the choice and close the matching dialog in the same
            // copy.
            3 -> (s as PersonalizeState).copy(fontSize = value, showFontSizeDialog = false)
            4 -> (s as PersonalizeState).copy(dateFormat = value, showDateFormatDialog = false)
            5 -> (s as PersonalizeState).copy(theme = value, showThemeDialog = false)
            6 -> (s as PersonalizeState).copy(language = value, showLanguageDialog = false)
            // Kinds 7 and 8 set the builder's data in place and return Unit rather than a new
            // state.
            7 -> {
                (s as ImageRequestBuilder).data = value
                Unit
            }
            8 -> {
                (s as ImageRequestBuilder).data = value
                Unit
            }
            9 -> (s as PrivacySettingsState).copy(lastSeenVisibility = value)
            10 -> (s as PrivacySettingsState).copy(profilePhotoVisibility = value)
            11 -> (s as PrivacySettingsState).copy(groupInvitePermission = value)
            12 -> (s as PrivacySettingsState).copy(phoneNumberVisibility = value)
            13 -> (s as PrivacySettingsState).copy(callsVisibility = value)
            // The value goes into both the current and the last phone number, while loginType and
            // isInputValid are reset and inputError is replaced.
            14 -> (s as ScreenState).copy(phoneNumber = value, lastPhoneNumber = value, isInputValid = false, loginType = null, inputError = "")
            15 -> (s as ScreenState).copy(otpCode = value)
            16 -> (s as ScreenState).copy(email = value, lastEmail = value, isInputValid = false, loginType = null, inputError = "")
            17 -> (s as ScreenState).copy(isSubmitting = false, errorMessage = value)
            18 -> (s as ScreenState).copy(isSubmitting = false, errorMessage = value)
            19 -> (s as ScreenState).copy(inputError = value)
            20 -> (s as ScreenState).copy(username = value, lastUsername = value, isInputValid = false, loginType = null, inputError = "")
            // For any login type other than Email, email and lastEmail both take the value.
            21 -> {
                val state = s as ScreenState
                // an e-mail typed by the user is not overwritten
                if (state.loginType != LoginType.Email) state.copy(email = value, lastEmail = value) else state
            }
            22 -> (s as ScreenState).copy(password = value)
            23 -> {
                val state = s as ScreenState
                // Loading always ends, but a null value keeps the existing message, e.g. null with
                // "x" already set leaves "x".
                state.copy(isLoading = false, errorMessage = value ?: state.errorMessage)
            }
            24 -> (s as ScreenState).copy(errorMessage = value)
            // The fresh timestamp makes two states with the same message unequal.
            25 -> (s as ScreenState).copy(errorMessage = value, errorTimestamp = System.currentTimeMillis())
            26 -> (s as QrCodeState).copy(qrContent = value)
            // Returns a Boolean, true only when the passed string equals the captured value, so a
            // null value never matches.
            27 -> (s as String) == value
            28 -> (s as SessionDetailsState).copy(showRenameDialog = false)
            else -> {
                val state = s as SessionDetailsState
                val session: AuthEntity.Session? = state.session
                // Renames the current session if there is one; without a session the dialog still
                // closes and nameInput is cleared.
                state.copy(session = session?.copy(deviceName = value), nameInput = "", showRenameDialog = false)
            }
        }
    }
}
