/*
 * Adapts one (Any?) -> Unit callback into nine different screen events: the variant fixed at
 * construction decides which type the incoming value is cast to and which event wraps it. Every
 * branch runs onBeforeAction first and then hands the event to onEvent, so the two callbacks
 * always fire as a pair in that order. NewChatContent builds variants 0, 1 and 2 with onBack as
 * onBeforeAction.
 */
package view.newChat

import app.selectcontact.OnClickVideoCall
import app.selectcontact.OnClickVoiceCall
import dataModel.Contact
import dataModel.DeviceContact
import app.groupchat.ChatFilter
import view.EditChatListMembersEvent
import view.OnDeleteChatListClick
import view.OnSelectChatList
import view.OnSelectFilter

// Runs onBeforeAction, then forwards the event picked by variant to onEvent.
internal class ActionLambda(private val onBeforeAction: () -> Unit, private val onEvent: (Any) -> Unit, private val variant: Int) : (Any?) -> Unit {
    /**
     * Example: with variant 6 and value "abc", onBeforeAction runs, then onEvent receives
     * EditChatListMembersEvent("abc"). Variants 0, 1, 3 and 4 expect a Contact, 2 a DeviceContact,
     * 5 a ChatFilter, and 6 onward a String id.
     */
    override fun invoke(value: Any?) {
        when (this.variant) {
            0 -> {
                // The cast comes before either callback, so a null or wrongly typed value throws
                // here and neither onBeforeAction nor onEvent is called.
                val contact = value as Contact
                val onBefore = this.onBeforeAction
                val onSelected = this.onEvent
                onBefore()
                onSelected(OnClickContact(contact))
            }
            1 -> {
                val contact = value as Contact
                val onBefore = this.onBeforeAction
                val onSelected = this.onEvent
                onBefore()
                onSelected(OnLongClickContact(contact))
            }
            2 -> {
                val contact = value as DeviceContact
                val onBefore = this.onBeforeAction
                val onSelected = this.onEvent
                onBefore()
                onSelected(OnClickInviteContact(contact))
            }
            3 -> {
                val contact = value as Contact
                val onBefore = this.onBeforeAction
                val onSelected = this.onEvent
                onBefore()
                onSelected(OnClickVoiceCall(contact))
            }
            4 -> {
                val contact = value as Contact
                val onBefore = this.onBeforeAction
                val onSelected = this.onEvent
                onBefore()
                onSelected(OnClickVideoCall(contact))
            }
            5 -> {
                val filter = value as ChatFilter
                val onBefore = this.onBeforeAction
                val onSelected = this.onEvent
                onBefore()
                onSelected(OnSelectFilter(filter))
            }
            6 -> {
                val listId = value as String
                val onBefore = this.onBeforeAction
                val onSelected = this.onEvent
                onBefore()
                onSelected(EditChatListMembersEvent(listId))
            }
            7 -> {
                val listId = value as String
                val onBefore = this.onBeforeAction
                val onSelected = this.onEvent
                onBefore()
                onSelected(OnDeleteChatListClick(listId))
            }
            else -> {
                val listId = value as String
                val onBefore = this.onBeforeAction
                val onSelected = this.onEvent
                onBefore()
                onSelected(OnSelectChatList(listId))
            }
        }
    }
}
