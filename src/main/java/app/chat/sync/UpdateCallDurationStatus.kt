/*
 * Writes a call row's duration, widened to Long, and the status enum's name, matched by callKey.
 */
package app.chat.sync

import com.sky.database.Database
import dataModel.CallStatus

suspend fun Database.updateCallDurationStatus(callKey: String, durationSeconds: Int, callStatus: CallStatus) {
    callTableQueries.updateDurationAndStatus(durationSeconds.toLong(), callStatus.name, callKey)
}
