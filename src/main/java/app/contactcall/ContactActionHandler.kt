/*
 * Turns one item callback into a UI event. Each call casts its argument to the type its kind
 * expects, runs the start hook, and then passes the wrapped event on.
 */
package app.contactcall

import view.newChat.OnClickContact
import view.newChat.OnClickInviteContact
import view.newChat.OnLongClickContact
import view.ContactEntry
import view.OnSelectFilter

import dataModel.Contact
import dataModel.DeviceContact

/**
 * Runs [onStart], then hands the event for the picked item to [onResult]; [kind] selects the event.
 */
class ContactActionHandler(
    private val onStart: () -> Unit,
    private val onResult: (Any) -> Unit,
    private val kind: Int
) : (Any?) -> Unit {
    /**
     * onStart always runs before onResult, and only after the cast succeeds. An argument of the
     * wrong type throws ClassCastException before either callback fires.
     */
    override fun invoke(p1: Any?) {
        when (kind) {
            0 -> {
                val contact = p1 as Contact
                onStart()
                onResult(OnClickVoiceCall(contact))
            }

            1 -> {
                val contact = p1 as Contact
                onStart()
                onResult(OnClickVideoCall(contact))
            }

            2 -> {
                val contactEntry = p1 as ContactEntry
                onStart()
                onResult(OnSelectFilter(contactEntry))
            }

            3 -> {
                val contact = p1 as Contact
                onStart()
                onResult(OnClickContact(contact))
            }

            4 -> {
                val contact = p1 as Contact
                onStart()
                onResult(OnLongClickContact(contact))
            }

            else -> {
                // Any kind outside 0 to 4, negatives included, lands here and expects a
                // DeviceContact, not a Contact.
                val contact = p1 as DeviceContact
                onStart()
                onResult(OnClickInviteContact(contact))
            }
        }
    }
}
