/*
 * Action for dropping a selected contact; the dispatcher passes it to RemoveContact inside
 * launchSafely.
 */
package view.group.newGroup

import dataModel.Contact

data class OnRemoveSelectedContact(val contact: Contact) : NewGroupAction
