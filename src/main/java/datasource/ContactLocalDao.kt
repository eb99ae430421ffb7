package datasource

import dataModel.Contact
import entity.ResultState

/** The contact service on the server (REST `contacts/v1`); `service.ContactRemoteDataSourceImpl` implements it. */
interface ContactLocalDao {
    suspend fun addContact(userId: String, displayName: String?, mobileNumber: String?): ResultState<Unit>

    suspend fun deleteContact(userId: String): ResultState<Unit>

    suspend fun getInviteText(): ResultState<String?>

    suspend fun syncContacts(contacts: List<Contact>): ResultState<List<Contact>>
}
