/*
 * Acts as a state-to-state function that rewrites only selectedContactIds, computing it from list
 * and the contact's id; every other field is copied unchanged.
 */
package view.shareMedia

import dataModel.Contact

/**
 * Updates the selected contact ids of the share-media state for [contact];
 * [mode] chooses which list operation is applied.
 */
class ContactSelectionUpdate(
    val list: List<String>,
    val contact: Contact,
    val mode: Int,
) : (ShareMediaState) -> ShareMediaState {
    /**
     * Any mode other than 0, negative values included, takes the second branch.
     */
    override fun invoke(currentState: ShareMediaState): ShareMediaState = when (mode) {
        0 -> currentState.copy(
            selectedContactIds = list.minus(contact.id),
        )

        else -> currentState.copy(
            selectedContactIds = list.plus(contact.id),
        )
    }
}
