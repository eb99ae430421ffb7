package app.chat.contacts

/**
 * A user action on the forward-message screen, handled by ForwardMessageViewModel.handleIntent.
 */
interface ForwardIntent
