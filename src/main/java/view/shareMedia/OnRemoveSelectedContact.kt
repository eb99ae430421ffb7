/*
 * Carries the id of a contact to drop from the current selection.
 */
package view.shareMedia

data class OnRemoveSelectedContact(
    val contactId: String
) : ShareMediaPagerAction
