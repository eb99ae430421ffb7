/*
 * Action for a tapped contact; the dispatcher passes it to AddContact inside launchSafely.
 */
package view.group.newGroup

import dataModel.Contact

data class OnClickContact(val contact: Contact) : NewGroupAction
