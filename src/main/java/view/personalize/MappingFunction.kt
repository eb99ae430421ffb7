/*
 * Turns a raw value from a UI callback into the event or value that one screen's handler expects,
 * then passes it to the stored callback. The integer kind fixed at construction picks one branch
 * of a single when. Each branch casts the incoming value to the type it expects, usually wraps it
 * in an event object and invokes the callback once. A few branches forward a transformed or
 * checked plain value instead of an event, and two of them may skip the callback entirely. The
 * callback's own return value is dropped.
 */
package view.personalize

import app.chat2.FilterValue
import app.contactcall.OnSearchTextChanged
import app.profile.NoteText
import app.profile.OnBioChanged
import app.profile.OnDisplayNameChanged
import app.profile.SortByDate
import app.profile.SortByName
import app.profile.SortBySize
import app.profile.SortOption
import app.profile.TitleText
import app.profile.ZoomLevel
import dataModel.Message
import sharedmedia.CardState
import sharedmedia.OnLinkClick
import sharedmedia.OnMediaItemClick
import sharedmedia.OnTabSelected
import view.privacy.OnCallsVisibilityChanged
import view.privacy.OnConfirmPinChanged
import view.privacy.OnGroupsVisibilityChanged
import view.privacy.OnLastSeenVisibilityChanged
import view.privacy.OnNewPinChanged
import view.privacy.OnProfilePhotoVisibilityChanged
import view.privacy.OnReadReceiptsChanged
import view.privacy.OnStatusVisibilityChanged
import view.privacy.OnVerifyPinChanged
import view.profilesetup.OnSetupBioChanged
import view.profilesetup.OnSetupNameChanged

// Wraps a value coming from the UI in the event selected by kind and hands it to the callback.
class MappingFunction(
            private val callback: (Any?) -> Any?,
            private val kind: Int) : (Any?) -> Any? {
        /**
         * Each cast fails with an exception when the value has another type, and the non-nullable
         * String casts also fail on null, so the kind must match what the caller feeds in.
         */
        override fun invoke(value: Any?): Any? {
        when (kind) {
            0 -> {
            var language = value as String
        callback.invoke(OnLanguageChanged(language))
            }
            1 -> {
            var theme = value as String
        callback.invoke(OnThemeChanged(theme))
            }
            2 -> {
            var messageTextSize = value as String
        callback.invoke(OnMessageTextSizeChanged(messageTextSize))
            }
            3 -> {
            var fontSize = value as String
        callback.invoke(OnFontSizeChanged(fontSize))
            }
            4 -> {
            var pin = value as String
        callback.invoke(OnVerifyPinChanged(pin))
            }
            5 -> {
            var visibility = value as String
        callback.invoke(OnCallsVisibilityChanged(visibility))
            }
            6 -> {
            var enabled = value as Boolean
        callback.invoke(OnReadReceiptsChanged(enabled))
            }
            7 -> {
            var visibility = value as String
        callback.invoke(OnLastSeenVisibilityChanged(visibility))
            }
            8 -> {
            var visibility = value as String
        callback.invoke(OnProfilePhotoVisibilityChanged(visibility))
            }
            9 -> {
            var visibility = value as String
        callback.invoke(OnStatusVisibilityChanged(visibility))
            }
            10 -> {
            var visibility = value as String
        callback.invoke(OnGroupsVisibilityChanged(visibility))
            }
            11 -> {
            var pin = value as String
        callback.invoke(OnNewPinChanged(pin))
            }
            12 -> {
            var pin = value as String
        callback.invoke(OnConfirmPinChanged(pin))
            }
            // Unlike most branches this one forwards a bare String, not an event. After filtering,
            // take(6) keeps at most the first six digits, so "12a34-5678" becomes "123456" and "4
            // 2" becomes "42".
            13 -> {
            var pin = value as String
            // Only the digits of the entered text are kept
        callback.invoke(
                    (pin.filter { ch: Char -> Character.isDigit(ch) }).take(6)
            )
            }
            14 -> {
            var name = value as String
        callback.invoke(OnDisplayNameChanged(name))
            }
            15 -> {
            var bio = value as String
        callback.invoke(OnBioChanged(bio))
            }
            // Each of the three sort options maps to a ZoomLevel constant, and that constant, not
            // an event, is what the callback receives.
            16 -> {
            var option = value as SortOption
        callback.invoke(when(option) {
                SortByDate -> ZoomLevel.wide
                SortByName -> ZoomLevel.tall
                SortBySize -> ZoomLevel.auto
            })
            }
            // Here and in kind 18 the cast is nullable, so a null value is accepted and wrapped as
            // it is.
            17 -> {
            var title = value as String?
        callback.invoke(TitleText(title))
            }
            18 -> {
            var text = value as String?
        callback.invoke(NoteText(text))
            }
            // Input longer than 300 characters is dropped without calling the callback, so the
            // previous text is left unchanged; exactly 300 characters still passes through as a
            // bare String.
            19 -> {
            var bio = value as String
        if (bio.length <= 300) {
                    callback.invoke(bio)
                }
            }
            // Same rule with a limit of 64: a 65-character nick never reaches the callback.
            20 -> {
            var nick = value as String
        if (nick.length <= 64) {
                    callback.invoke(nick)
                }
            }
            21 -> {
            var name = value as String
        callback.invoke(OnSetupNameChanged(name))
            }
            22 -> {
            var bio = value as String
        callback.invoke(OnSetupBioChanged(bio))
            }
            23 -> {
            var q = value as String
        callback.invoke(FilterValue(q))
            }
            24 -> {
            var query = value as String
        callback.invoke(OnSearchTextChanged(query))
            }
            25 -> {
            var tab = value as CardState
        callback.invoke(OnTabSelected(tab))
            }
            26 -> {
            var message = value as Message
        callback.invoke(OnMediaItemClick(message))
            }
            27 -> {
            var url = value as String
        callback.invoke(OnLinkClick(url))
            }
            // Kinds 26 and 28 produce the same OnMediaItemClick event.
            28 -> {
            var message = value as Message
        callback.invoke(OnMediaItemClick(message))
            }
            else -> {
            // Every kind not matched above, including negative numbers and any above 28, lands
            // here and is treated like kind 25, so it expects a CardState.
            var tab = value as CardState
        callback.invoke(OnTabSelected(tab))
            }
        }
        // The callback's result is ignored, so callers get Unit for every kind.
        return Unit
    }
        }
