/*
 * Packs many unrelated one-argument updates into one function object. The kind given at
 * construction picks a branch in invoke, which casts the argument to the type that branch expects.
 * Kinds 0 to 10 copy PrivacyState, and 21 to 28 plus any other kind copy ProfileState. Kinds 15,
 * 16 and 18 configure a JsonBuilder, 11 fills a LazyListScope, and the rest build debug strings or
 * return Unit. Callers must pair each kind with a matching argument, or the cast fails.
 */
package view.privacy

import androidx.compose.foundation.lazy.LazyListScope
import app.profile.AvatarSize
import app.profile.ProfileState
import app.core.AppUtils
import dataModel.Chat
import dataSource.socket.models.DeviceBootstrapBatchConversation
import dataSource.socket.models.DeviceBootstrapBatchMessage
import kotlinx.serialization.json.JsonBuilder

internal class StateUpdate(private val kind: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (kind) {
            // Kinds 0 and 3 give the same result and close the calls dialog; kind 4 opens it.
            0 -> return (p1 as PrivacyState).copy(showCallsVisibilityDialog = false)
            1 -> return (p1 as PrivacyState).copy(showGroupsVisibilityDialog = true)
            2 -> return (p1 as PrivacyState).copy(showGroupsVisibilityDialog = false)
            3 -> return (p1 as PrivacyState).copy(showCallsVisibilityDialog = false)
            4 -> return (p1 as PrivacyState).copy(showCallsVisibilityDialog = true)
            5 -> return (p1 as PrivacyState).copy(showProfilePhotoVisibilityDialog = false)
            6 -> return (p1 as PrivacyState).copy(showProfilePhotoVisibilityDialog = true)
            7 -> return (p1 as PrivacyState).copy(isTwoStepSetupSheetVisible = false)
            8 -> return (p1 as PrivacyState).copy(isTwoStepOptionsSheetVisible = false)
            // Resets the verify-PIN prompt: intent and lockState become null, the error becomes an
            // empty string and the dialog is hidden. verifyPinInput is left as it was.
            9 -> return (p1 as PrivacyState).copy(
                verifyPinIntent = null,
                verifyPinError = "",
                showVerifyPinDialog = false,
                lockState = null
            )
            // Closes the setup sheet and blanks the prompt title and message.
            10 -> return (p1 as PrivacyState).copy(
                isTwoStepSetupSheetVisible = false,
                verifyPinTitle = "",
                verifyPinMessage = ""
            )
            11 -> {
                val scope = p1 as LazyListScope
                // Items come in a fixed order: header, then one row per section, then footer. Keys
                // are null, so the list keys items by position.
                scope.item(
                    key = null,
                    contentType = null,
                    content = PrivacyPolicyPageComposables.headerLambda
                )
                // The list is held in a local so the row count and the itemContent lambda use the
                // same list reference.
                val sectionsCopy = sections
                scope.items(
                    count = sectionsCopy.size,
                    key = null,
                    contentType = { _: Int -> null },
                    itemContent = { index: Int -> PrivacyPolicyPageComposables.policyItem(this, index, sectionsCopy) }
                )
                scope.item(
                    key = null,
                    contentType = null,
                    content = PrivacyPolicyPageComposables.footerLambda
                )
                return Unit
            }
            12 -> {
                val chat = p1 as Chat
                // take(16) keeps at most 16 characters, so a 5-character title stays whole; pin
                // and updatedAt are appended unchanged.
                return chat.title.take(16) + " pin=" + chat.isPin + " updatedAt=" + chat.updatedAt
            }
            13 -> return k5.t_2.G0((p1 as DeviceBootstrapBatchConversation).messages)
            14 -> {
                val message = p1 as DeviceBootstrapBatchMessage
                // Both ids are cut to 8 characters and always followed by an ellipsis, even when
                // they are shorter.
                return "id=" + message.messageId.take(8) + "… sender=" + message.senderId.take(8) + "… out=" + message.isOutgoing
            }
            15 -> {
                val builder = p1 as JsonBuilder
                // encodeDefaults writes properties still at their default values.
                // ignoreUnknownKeys lets decoding skip fields the class lacks. explicitNulls =
                // false leaves null properties out of encoded output.
                builder.encodeDefaults = true
                builder.ignoreUnknownKeys = true
                builder.explicitNulls = false
                return Unit
            }
            16 -> {
                val builder = p1 as JsonBuilder
                // encodeDefaults is set after configureJson, so it ends up true whatever that call
                // did; kind 18 repeats this branch exactly.
                AppUtils.configureJson(builder, "\$this\$Json", true, true, true)
                builder.encodeDefaults = true
                return Unit
            }
            17 -> return (p1 as Any).toString()
            18 -> {
                val builder = p1 as JsonBuilder
                AppUtils.configureJson(builder, "\$this\$Json", true, true, true)
                builder.encodeDefaults = true
                return Unit
            }
            19 -> {
                // Only the type cast happens here; the string itself is not used.
                p1 as String
                return Unit
            }
            20 -> {
                p1 as Boolean
                // value is read but not used
                AvatarSize
                return Unit
            }
            21 -> return (p1 as ProfileState).copy(
                selectedImageUri = null
            )
            22 -> return (p1 as ProfileState).copy(
                isUpdating = false
            )
            23 -> return (p1 as ProfileState).copy(
                isProfilePictureUpdating = true
            )
            24 -> return (p1 as ProfileState).copy(
                isProfilePictureUpdating = false
            )
            // Kinds 22, 25 and 26 all only reset isUpdating.
            25 -> return (p1 as ProfileState).copy(
                isUpdating = false
            )
            26 -> return (p1 as ProfileState).copy(
                isUpdating = false
            )
            // Starts a picture update: the flag goes on, and any earlier error and selected image
            // are cleared.
            27 -> return (p1 as ProfileState).copy(
                isProfilePictureUpdating = true,
                errorMessage = null,
                selectedImageUri = null
            )
            28 -> return (p1 as ProfileState).copy(
                avatarRefreshTimestamp = System.currentTimeMillis()
            )
            else -> return (p1 as ProfileState).copy(
                showProfileOptionDialog = true
            )
        }
    }
}
