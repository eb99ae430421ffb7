/*
 * What the calls screen sends to CallsViewModel.onEvent. The call-row events (OnClickCall,
 * OnLongClickCall, OnClickCallIcon) and the search text (CallsSearchTextChanged) are top-level classes
 * of this package that implement it.
 */
package view

sealed interface CallsEvent {
    /** Loads the call log (sent once when the view model is created). */
    data object LoadCalls : CallsEvent

    /** The screen resumed: missed calls are marked seen and the permission prompt rechecked. */
    data object Resume : CallsEvent

    data object IncomingCallPermissionContinue : CallsEvent

    data object IncomingCallPermissionDismiss : CallsEvent

    data object DismissNoInternetDialog : CallsEvent

    /** Opens the contact picker for a new call. */
    data object NewCall : CallsEvent

    /** Clears the selection. */
    data object ClearList : CallsEvent

    /** Deletes the selected calls. */
    data object DeleteSelected : CallsEvent
}
