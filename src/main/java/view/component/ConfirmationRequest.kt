/*
 * A question the screen asks before an action; the confirm button hands the same request back.
 */
package view.component

data class ConfirmationRequest(val text: String)
