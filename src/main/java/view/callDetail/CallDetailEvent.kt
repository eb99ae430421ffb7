/*
 * Call, block, report and delete history each have a request event with matching Confirm and
 * Dismiss events; unblock-to-call has only Confirm and Dismiss, and unblock, refresh, back and
 * open-chat stand alone.
 */
package view.callDetail

import dataModel.CallType

/** What the call detail screen reports back: call buttons, the header menu and its dialogs. */
sealed interface CallDetailEvent {
    /**
     * Only MakeCall carries the call type; ConfirmCall carries no data of its own.
     */
    data class MakeCall(val type: CallType) : CallDetailEvent
    data object ConfirmCall : CallDetailEvent
    data object DismissCallConfirmation : CallDetailEvent
    data object BlockUser : CallDetailEvent
    data object ConfirmBlockUser : CallDetailEvent
    data object DismissBlockUserConfirmation : CallDetailEvent
    data object UnblockUser : CallDetailEvent
    data object ConfirmUnblockToCall : CallDetailEvent
    data object DismissUnblockToCall : CallDetailEvent
    data object ReportUser : CallDetailEvent
    /**
     * alsoBlock carries the choice to block the user along with the report.
     */
    data class ConfirmReportUser(val alsoBlock: Boolean) : CallDetailEvent
    data object DismissReportUserConfirmation : CallDetailEvent
    data object Refresh : CallDetailEvent
    data object Back : CallDetailEvent
    data object OpenChat : CallDetailEvent
    data object ShowDeleteHistory : CallDetailEvent
    data object DismissDeleteHistory : CallDetailEvent
    data object ConfirmDeleteHistory : CallDetailEvent
}
