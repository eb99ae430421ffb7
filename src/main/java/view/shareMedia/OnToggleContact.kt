/*
 * Carries the contact whose id selection toggling adds or removes.
 */
package view.shareMedia

import dataModel.Contact

data class OnToggleContact(
    val contact: Contact
) : ShareMediaPagerAction
