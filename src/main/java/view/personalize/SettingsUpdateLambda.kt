/*
 * A single function object that picks its behaviour by kind and uses the captured value as its
 * argument. Kinds 0 to 3 set one personalize field and close its sheet. Kinds 4 to 8 set privacy
 * visibility fields. Kinds 11 to 22 and 26 to 28 return updated copies of other screen states.
 * Kinds 9, 10, 23 and 27 return Boolean tests, and 24 and 25 mutate a builder in place. If the
 * input does not match the type a kind expects, the cast throws ClassCastException.
 */
package view.personalize

import app.chat.status.MessageStatus
import io.ktor.client.request.HttpRequestBuilder

class SettingsUpdateLambda(
    val value: String?,
    val kind: Int,
) : (Any?) -> Any? {
    override fun invoke(p0: Any?): Any? =
        when (kind) {
            0 -> (p0 as PersonalizeState).copy(theme = value, showThemeBottomSheet = false)
            1 -> (p0 as PersonalizeState).copy(messageTextSize = value, showMessageTextSizeBottomSheet = false)
            2 -> (p0 as PersonalizeState).copy(language = value, showLanguageBottomSheet = false)
            3 -> (p0 as PersonalizeState).copy(fontSize = value, showFontSizeBottomSheet = false)
            4 -> (p0 as view.privacy.PrivacyState).copy(profilePhotoVisibility = value)
            5 -> (p0 as view.privacy.PrivacyState).copy(statusVisibility = value)
            6 -> (p0 as view.privacy.PrivacyState).copy(groupsVisibility = value)
            7 -> (p0 as view.privacy.PrivacyState).copy(lastSeenVisibility = value)
            8 -> (p0 as view.privacy.PrivacyState).copy(callsVisibility = value)
            9 -> {
                // Only the entry's value is used. The test is true when that message's
                // receiverUserId equals value.
                val (_, value2) = p0 as Map.Entry<*, *>
                (value2 as app.messaging.WireMessageEntry).receiverUserId == value
            }
            // This compares by natural String order, so "apple" against value "banana" gives true.
            // A null value throws.
            10 -> (p0 as String).compareTo(value!!) <= 0
            11 -> (p0 as app.profile.ProfileState).copy(initialBio = value)
            12 -> (p0 as app.profile.ProfileState).copy(selectedImageUri = value)
            13 -> (p0 as app.profile.ProfileState).copy(initialDisplayName = value, isUpdating = false)
            14 -> (p0 as app.profile.ProfileState).copy(isProfilePictureUpdating = false, userId = value)
            15 -> (p0 as app.profile.ProfileState).copy(isProfilePictureUpdating = false, userId = value)
            // take(64) caps the name, so a 70-character input keeps its first 64 characters and
            // shorter input is unchanged.
            16 -> (p0 as app.profile.ProfileState).copy(displayName = value!!.take(64))
            17 -> (p0 as app.profile.ProfileState).copy(bio = value!!.take(300))
            18 -> (p0 as app.profile.ProfileState).copy(mobileNumber = value)
            19 -> {
                val profileState = p0 as app.profile.ProfileState
                // A null value keeps the current userId, while isLoading is cleared in either
                // case.
                profileState.copy(userId = value ?: profileState.userId, isLoading = false)
            }
            20 -> (p0 as app.profile.ProfileState).copy(userId = value)
            // The current time is stamped here, so the timestamp differs from the previous one
            // even when userId is unchanged.
            21 -> (p0 as app.profile.ProfileState).copy(userId = value, avatarRefreshTimestamp = java.lang.System.currentTimeMillis())
            22 -> (p0 as app.qrcode.QRCodeState).copy(userId = value)
            // The test is true when the request URL's host exactly equals value.
            23 -> (p0 as HttpRequestBuilder).url.host == value
            24 -> {
                (p0 as app.source.ImageRequestBuilder).data = value
                Unit
            }
            25 -> {
                (p0 as app.source.ImageRequestBuilder).data = value
                Unit
            }
            26 -> (p0 as view.CallsState).let {
                // This toggles membership of value in the selection. For example, {a, b} with b
                // gives {a}, and {a} with b gives {a, b}.
                val mutableSet = it.selectedCallIds
                it.copy(
                    selectedCallIds = if (mutableSet.contains(value)) {
                        mutableSet - value!!
                    } else {
                        mutableSet + value!!
                    },
                )
            }
            27 -> {
                val message = p0 as dataModel.Message
                // Surrounding spaces are ignored, so a query of "  " trims to empty and never
                // matches.
                val trim = value!!.trim()
                if (trim.length == 0 || message.status == MessageStatus.DELETED) {
                    false
                } else {
                    // these message types never match a search
                    when (message.type.ordinal) {
                        8 -> false
                        9 -> false
                        10 -> false
                        else -> {
                            // Null content is searched as empty text, and the match ignores case.
                            if ((message.content ?: "").contains(trim, true)) {
                                true
                            } else {
                                val attachments = message.attachments
                                // A missing or empty attachment list means no match.
                                if (attachments == null || attachments.isEmpty()) {
                                    false
                                } else {
                                    val iterator = attachments!!.iterator()
                                    var found = false
                                    while (iterator.hasNext()) {
                                        val attachment = iterator.next()
                                        // only these attachment types are matched by file name
                                        val ordinal = attachment.type.ordinal
                                        if (ordinal == 2 || ordinal == 3) {
                                            val fileName = attachment.fileName ?: ""
                                            // The file name match ignores case, and the loop stops
                                            // at the first matching attachment.
                                            if (fileName.contains(trim, true)) {
                                                found = true
                                                break
                                            }
                                        }
                                    }
                                    found
                                }
                            }
                        }
                    }
                }
            }
            // Every kind not listed above, including negative values, falls through to the final
            // branch, which sets userId on the settings state.
            28 -> (p0 as view.SettingsState).copy(mobileNumber = value)
            else -> (p0 as view.SettingsState).copy(userId = value)
        }
}
