/*
 * Turns the outcome of saving a batch of messages into one event for eventCallback: full success,
 * partial success or failure. Counts and flags arrive in Ref holders that this function only
 * reads. Wording depends on the destination, PhotosVideos or Downloads, except on failure.
 */
package app.messaging3

import app.chat.resources.StringKeys
import app.util.compat.CompatHelpers
import dataModel.Message
import kotlin.jvm.internal.Ref
import ui.feedback.ErrorDetails
import ui.feedback.ErrorLevel
import ui.feedback.ErrorState

internal suspend fun MessageActionHandler.reportResult(
    successCount: Ref.IntRef,
    messages: List<Message>,
    destination: ChatDestination,
    errorMessage: Ref.ObjectRef<String>,
    hasNonSafeGuardFailures: Ref.BooleanRef,
) {
    val eventCallback = eventCallback
    // An empty list also lands here (0 == 0). With PhotosVideos it shows the single-item success text.
    if (successCount.element == messages.size) {
        when (destination) {
            ChatDestination.PhotosVideos -> {
                // Several items use the counted text, e.g. 3 of 3 formats successMany with 3.
                if (messages.size > 1) {
                    val message = CompatHelpers.getFormattedStringWithDefaultLocale(StringKeys.successMany.value, successCount.element)
                    eventCallback(ErrorDetails(message, ErrorLevel.SUCCESS, null, null))
                } else {
                    eventCallback(ErrorState(StringKeys.successOne.value, ErrorLevel.SUCCESS))
                }
            }
            ChatDestination.Downloads -> {
                val messageDestStr = CompatHelpers.getStringWithDefaultLocale(StringKeys.destinationLabel.value)
                // Passing the literal "%s" leaves a %s placeholder in the text for later
                // formatting.
                val message = CompatHelpers.getFormattedStringWithDefaultLocale(StringKeys.destinationMessage.value, "%s")
                // The destination label and detail are set only when errorMessage holds a value;
                // otherwise both are null.
                eventCallback(ErrorDetails(message, ErrorLevel.SUCCESS, if (errorMessage.element == null) null else messageDestStr, errorMessage.element))
            }
        }
    } else if (successCount.element > 0) {
        when (destination) {
            ChatDestination.PhotosVideos -> {
                // Formats successes then total, e.g. 2 and 5.
                val message = CompatHelpers.getFormattedStringWithDefaultLocale(StringKeys.successPartial.value, successCount.element, messages.size)
                eventCallback(ErrorDetails(message, ErrorLevel.SUCCESS, null, null))
            }
            ChatDestination.Downloads -> {
                val messageDestStr = CompatHelpers.getStringWithDefaultLocale(StringKeys.destinationLabel.value)
                val message = CompatHelpers.getFormattedStringWithDefaultLocale(StringKeys.destinationMessage.value, "%s")

                eventCallback(ErrorDetails(message, ErrorLevel.SUCCESS, if (errorMessage.element == null) null else messageDestStr, errorMessage.element))

            }
        }

    } else {
        // Nothing saved: hasNonSafeGuardFailures picks failureFlagged over failureDefault; this
        // local shadows the errorMessage parameter.
        val errorMessage = if (hasNonSafeGuardFailures.element) StringKeys.failureFlagged.value else StringKeys.failureDefault.value

        eventCallback(ErrorState(errorMessage, ErrorLevel.ERROR))
    }
}
