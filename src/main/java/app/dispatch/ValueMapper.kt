/*
 * Maps one value to another by kind, mostly as state reducers. Each such branch takes a
 * CallScreenState, PersonalizeState or PrivacyState and returns a copy with one or a few fields
 * changed. Kind 0 resolves a TrackSource, and kind 1 configures a JSON builder for
 * CallMessageContent. Any kind outside 0 to 28 falls to the last branch, which closes the calls
 * visibility dialog.
 */
package app.dispatch

import app.call.viewmodel.CallScreenConfig
import app.call.viewmodel.CallScreenState
import app.source.TrackSource
import dataModel.CallMessageContent
import kotlinx.serialization.json.JsonBuilder
import view.personalize.PersonalizeState
import view.privacy.PrivacyState

class ValueMapper(val kind: Int) : (Any?) -> Any? {
    override fun invoke(value: Any?): Any? = when (kind) {
        0 -> (value as TrackSource).resolve()
        1 -> CallMessageContent.configureJson(value as JsonBuilder)
        2 -> {
            value as Boolean
            CallScreenConfig.mode
            Unit
        }
        // Kind 3 builds a fresh state that keeps only isMuted, resetting every other field to its
        // default. Kind 7 keeps nothing.
        3 -> CallScreenState(isMuted = (value as CallScreenState).isMuted)
        4 -> (value as CallScreenState).copy(showSwitchToVideoDialog = true)
        5 -> (value as CallScreenState).copy(showSwitchToVideoDialog = false)
        6 -> (value as CallScreenState).copy(showSwitchToVideoDialog = false)
        7 -> {
            value as CallScreenState
            CallScreenState()
        }
        8 -> (value as PersonalizeState).copy(isLoading = true)
        9 -> (value as PersonalizeState).copy(isLoading = false)
        10 -> (value as PersonalizeState).copy(showFontSizeBottomSheet = true)
        11 -> (value as PersonalizeState).copy(showFontSizeBottomSheet = false)
        12 -> (value as PersonalizeState).copy(showMessageTextSizeBottomSheet = true)
        13 -> (value as PersonalizeState).copy(showMessageTextSizeBottomSheet = false)
        14 -> (value as PersonalizeState).copy(showLanguageBottomSheet = true)
        15 -> (value as PersonalizeState).copy(showLanguageBottomSheet = false)
        16 -> (value as PersonalizeState).copy(showThemeBottomSheet = true)
        17 -> (value as PersonalizeState).copy(showThemeBottomSheet = false)
        18 -> (value as PrivacyState).copy(isLoading = true)
        19 -> (value as PrivacyState).copy(isLoading = false)
        // Opens the two-step options sheet with the verify-pin error and the confirm pin both set
        // to empty strings.
        20 -> (value as PrivacyState).copy(
            isTwoStepOptionsSheetVisible = true,
            verifyPinError = "",
            confirmPin = ""
        )
        21 -> (value as PrivacyState).copy(showLastSeenVisibilityDialog = false)
        22 -> (value as PrivacyState).copy(showLastSeenVisibilityDialog = true)
        // Hides the PIN and clears it. pin and pinError become null, while pinHint becomes an
        // empty string.
        23 -> (value as PrivacyState).copy(isPinVisible = false, pin = null, pinHint = "", pinError = null)
        24 -> (value as PrivacyState).copy(showLastSeenVisibilityDialog = false)
        25 -> (value as PrivacyState).copy(showProfilePhotoVisibilityDialog = false)
        26 -> (value as PrivacyState).copy(showStatusVisibilityDialog = false)
        27 -> (value as PrivacyState).copy(showStatusVisibilityDialog = true)
        28 -> (value as PrivacyState).copy(showStatusVisibilityDialog = false)
        else -> (value as PrivacyState).copy(showCallsVisibilityDialog = false)
    }
}
