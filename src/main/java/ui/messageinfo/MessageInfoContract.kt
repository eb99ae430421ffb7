/*
 * The message info page's events, as MessageInfoViewModel handles them: load, retry and back (its
 * state is MessageInfo).
 */
package ui.messageinfo

object MessageInfoContract {
    sealed interface Event {
        data object Load : Event

        data object Retry : Event

        data object NavigateBack : Event
    }
}
