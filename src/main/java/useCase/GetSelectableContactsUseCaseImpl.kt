/*
 * Syncs contacts from the device, reads the stored contacts and the user's own number, and builds
 * an invite list from the device contacts. A device contact is left out when it is the user's own
 * number or already belongs to a stored contact with a userId. Duplicates are then dropped by a
 * 10-digit normalized key. The result pairs every stored contact with that invite list, and the
 * counts are logged at Info.
 */
package useCase

import app.config.LogLevel2
import app.config.LogRegistry
import app.config.LogSettings
import dataModel.DeviceContact
import dataModel.SelectableContacts
import kotlinx.coroutines.flow.first
import repository.ContactRepository
import repository.UserRepository

class GetSelectableContactsUseCaseImpl(
    private val contactRepository: ContactRepository,
    private val userRepository: UserRepository
) : GetSelectableContactsUseCase {

    override suspend operator fun invoke(): SelectableContacts {
        val deviceContacts = contactRepository.syncContactsFromDevice()
        // first() takes the flow's current snapshot and does not keep collecting.
        val quantumContacts = contactRepository.getAllContacts().first()
        val myMobile = userRepository.getMobileNumber().first()
        val myMobileKey = myMobile.toMobileKey()
        val quantumUserIds = quantumContacts.filter { it.userId != null }
        val quantumMobileKeys = quantumUserIds.mapNotNullTo(HashSet()) { it.mobileNumber.toMobileKey() ?: it.mobileNumber }
        val inviteWithDuplicates = deviceContacts
            .filter { contact ->
                when {
                    // The user's own entry is skipped only when the user's number normalizes to a
                    // key; otherwise no device contact is excluded as self.
                    myMobileKey != null && contact.mobileNumber.toMobileKey() == myMobileKey -> false
                    (contact.mobileNumber.toMobileKey() ?: contact.mobileNumber) in quantumMobileKeys -> false
                    else -> true
                }
            }

        val seenKeys = HashSet<String?>()
        // The key falls back to the raw number when it does not normalize, and the set accepts
        // null, so of all contacts with a null number only the first is kept.
        val inviteList = inviteWithDuplicates.filter { contact ->
            val key = contact.mobileNumber.toMobileKey() ?: contact.mobileNumber
            seenKeys.add(key) // true only first time, so duplicate (same key) is excluded
        }

        // A missing name or number becomes an empty string.
        val deviceSelectable = inviteList.map {
            DeviceContact(
                it.displayName ?: "",
                it.mobileNumber ?: ""
            )
        }

        val message = "GetSelectableContacts: device=${deviceContacts.size} quantum=${quantumContacts.size}" +
            " invite=${deviceSelectable.size}"
        val logger = LogRegistry.logger
        if ((logger.config as LogSettings).minLevel <= LogLevel2.Info) {
            logger.log(LogLevel2.Info, message)
        }

        return SelectableContacts(quantumContacts, deviceSelectable)
    }

    /** Normalize to 10-digit mobile for comparison. */
    private fun String?.toMobileKey(): String? {
        // For example, "+91 98765-43210" keeps the digits "919876543210" and the last ten give
        // "9876543210"; input with fewer than ten digits, or null input, gives null.
        return this?.filter { it.isDigit() }?.takeLast(10)?.takeIf { it.length == 10 }
    }
}
