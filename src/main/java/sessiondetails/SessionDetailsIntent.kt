/*
 * What the session details screen of this version sends to [SessionDetailsViewModel.dispatchIntent]
 * (`ActionDispatcher` builds these objects by name).
 */
package sessiondetails

sealed interface SessionDetailsIntent

data object NavigateUp : SessionDetailsIntent

data object TerminateSession : SessionDetailsIntent

data object OpenRenameDialog : SessionDetailsIntent

data object DismissRenameDialog : SessionDetailsIntent

data object SubmitRename : SessionDetailsIntent
