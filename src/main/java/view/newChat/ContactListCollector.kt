/*
 * Collects either contact lists or incoming shares, chosen by mode: mode 0 treats each emitted
 * value as a contact list, and any other mode treats it as a nullable share. Each contact list is
 * logged and published through the view model. Once the page has resumed, it also triggers a
 * presence refresh under the contact sync mutex.
 */
package view.newChat

import app.files.IncomingShare
import dataModel.Contact
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.sync.withLock
import useCase.ContactSyncSocketDiag

class ContactListCollector(
    private val mode: Int,
    private val viewModel: NewChatPageVM,
) : FlowCollector<Any?> {

    /**
     * Defaults to mode 0, which collects contact lists.
     */
    constructor(
        viewModel: NewChatPageVM,
    ) : this(
        mode = 0,
        viewModel = viewModel,
    )

    override suspend fun emit(value: Any?) {
        when (mode) {
            0 -> collectContacts(value as List<Contact>)
            else -> {
                val share = value as IncomingShare?
                viewModel.updateState {
                    it.copy(
                        pendingShare = share,
                        shareCaption = if (it.pendingShare == share) {
                            it.shareCaption
                        } else {
                            share?.sharedText ?: ""
                        },
                    )
                }
            }
        }
    }

    private suspend fun collectContacts(contacts: List<Contact>) {
        ContactSyncSocketDiag.noteState(
            "NewChatPageVM.loadContacts.collect",
            "DB Flow emit size=${contacts.size} hasResumed=${viewModel.hasResumed} pendingPresence=${viewModel.pendingPresenceUserIds.size}",
        )
        val sorted = viewModel.publishContacts(contacts, ownContactChanged = false)
        var automatic = false
        viewModel.contactSyncMutex.withLock {
            if (!viewModel.hasResumed) {
                return@withLock
            }
            // A refresh counts as automatic only when no presence requests are pending.
            automatic = viewModel.pendingPresenceUserIds.isEmpty()
            viewModel.refreshContactPresence(
                contacts = sorted,
                fromResume = false,
                automaticRefresh = automatic,
            )
        }
    }
}
