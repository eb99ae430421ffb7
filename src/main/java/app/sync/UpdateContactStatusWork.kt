/*
 * Writes a status string for one contact id into the contact table.
 */
package app.sync

import com.sky.database.Database

class UpdateContactStatusWork(
    private val contactId: String,
    private val status: String
){
    suspend operator fun invoke(database: Database){
        database.contactTableQueries.updateStatus(contactId, status)
    }
}
