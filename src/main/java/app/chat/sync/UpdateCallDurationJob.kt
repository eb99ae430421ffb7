/*
 * Sets the duration of the call row keyed by messageId, using the caller's database.
 */
package app.chat.sync

import com.sky.database.Database

class UpdateCallDurationJob(private val durationSec: Int, private val messageId : String) {
    suspend operator fun invoke(db: Database){
        // Converted to Long for the query parameter.
        db.callTableQueries.updateDuration(durationSec.toLong(), messageId)
    }
}
