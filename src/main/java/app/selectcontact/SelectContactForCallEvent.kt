/*
 * The contact picker page's own actions: back, the call type confirmed for the pending call, and
 * closing the pending call's confirmation. They belong to the view model's SelectContactAction set,
 * so the page hands them to SelectContactForCallViewModel.handleEvent with the others.
 */
package app.selectcontact

sealed interface SelectContactForCallEvent : SelectContactAction {
    data object BackClicked : SelectContactForCallEvent
    data object AudioCallSelected : SelectContactForCallEvent
    data object VideoCallSelected : SelectContactForCallEvent
    data object CallDismissed : SelectContactForCallEvent
}
