/*
 * Saves the contacts through the owner's contact repository, then logs their count at Info;
 * nothing is caught, so a failing save reaches the caller unlogged.
 */
package app.messaging

import co.touchlab.kermit.Logger
import co.touchlab.kermit.Severity

internal class SaveContactsHandler(
    private val owner: SocketEventHandler,
    private val contacts: ArrayList<Any>
) {

    suspend fun run() {
        owner.contactRepository.saveContacts(contacts)
        val message = "SocketEventHandler: Saved ${contacts.size} contacts from user:sync:contacts event"
        val logger = Logger
        if (logger.config.minSeverity <= Severity.Info) {
            logger.processLog(Severity.Info, logger.tag, null, message)
        }
    }
}
