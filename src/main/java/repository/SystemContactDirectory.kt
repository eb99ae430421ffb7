/*
 * Contract for writing this app's contacts into the device's system contacts, either as a bulk
 * replace or clear, or one contact at a time keyed by accountId. Every call reports its outcome as
 * ResultState<Unit>.
 */
package repository

import dataModel.QuantumContactLink
import entity.ResultState

interface SystemContactDirectory {
    /** Replaces this app's system contacts on the device with the provided [contacts] list. */
    suspend fun publish(contacts: List<QuantumContactLink>): ResultState<Unit>

    /** Removes all system contacts created by this app. */
    suspend fun clear(): ResultState<Unit>

    /**
     * Insert (or update) a single contact in the device system contacts.
     */
    suspend fun upsertDeviceContact(
        accountId: String,
        displayName: String,
        avatarUrl: String?,
        phone: String?,
        note: String?
    ): ResultState<Unit>

    /**
     * Remove one contact from the device system contacts.
     */
    suspend fun deleteDeviceContact(accountId: String): ResultState<Unit>
}
