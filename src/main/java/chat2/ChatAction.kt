package chat2

/**
 * A user action on the chat page, handed to the view model.
 */
interface ChatAction
