package app.messaging

import K1.e_2
import K1.h_2
import K1.i_2

internal class SaveContactsHandler(
    private val owner: SocketEventHandler,
    private val contacts: ArrayList<Any>
) {

    suspend fun run() {
        // Without a try here, a failure propagates and skips the log line.
        owner.contactRepository.saveContacts(contacts)
        val message = "SocketEventHandler: Saved ${contacts.size} contacts from user:sync:contacts event"
        val logger = h_2.c
        if ((logger.b as e_2).a <= i_2.Info) {
            logger.p(i_2.Info, message)
        }
    }
}
