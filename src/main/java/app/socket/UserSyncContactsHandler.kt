/*
 * Handles a user:sync:contacts event by saving the received contacts through the handler's
 * repository, logging the count at Info, then recording two diagnostic entries: one marks a
 * socket-caused contact fetch, and one closes the handler's record using startedAt and a true
 * flag.
 */
package app.socket

import dataModel.Contact
import socket.SocketEventHandler

import app.config.LogLevel2
import app.config.LogRegistry
import useCase.ContactSyncSocketDiag

internal class UserSyncContactsHandler(val handler: SocketEventHandler, val contacts: ArrayList<Contact>, val startedAt: Long) {

    suspend fun handle() {
        // If the save throws, the log and both diagnostic calls are skipped.
        handler.contactRepository.saveContacts(contacts)
        val message = "[SOCKET_HANDLER] Saved ${contacts.size} contacts from user:sync:contacts event"
        val logger = LogRegistry.logger
        if (logger.settings.minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }
        ContactSyncSocketDiag.noteSocketCausedContactFetch(
            "user:sync:contacts",
            "SocketEventHandler.handleUserSyncContacts",
        )
        ContactSyncSocketDiag.noteHandlerEnd(
            "user:sync:contacts",
            "SocketEventHandler",
            "handleUserSyncContacts",
            startedAt,
            true,
            "saved=${contacts.size} → DB Flow may re-emit NewChat list",
        )
    }
}
