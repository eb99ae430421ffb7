/*
 * Updates a call's duration as a Long and its status as the enum name together.
 */
package app.sync

import com.sky.database.Database
import dataModel.CallStatus

suspend fun updateCallDurationAndStatusAction(database: Database, duration: Int, finalStatus: CallStatus, callId: String) {
    database.callTableQueries.updateDurationAndStatus(duration.toLong(), finalStatus.name, callId)
}
