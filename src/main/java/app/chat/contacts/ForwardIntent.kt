package app.chat.contacts

/**
 * What the forward-message screen sends to ForwardMessageViewModel.handleIntent; the cases with
 * data (OnSearchTextChanged, OnClickContact) have their own files.
 */
sealed interface ForwardIntent

data object RefreshIntent : ForwardIntent
data object NewContactIntent : ForwardIntent
data object SendIntent : ForwardIntent
data object BackIntent : ForwardIntent
