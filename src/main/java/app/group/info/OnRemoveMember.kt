/*
 * Names one contact to drop, which onEvent passes to a state reducer.
 */
package app.group.info

import dataModel.Contact

data class OnRemoveMember(val contact: Contact) : GroupInfoEvent
