package app.support2

import dataModel.Call
import dataModel.CallDirection
import dataModel.CallStatus
import dataModel.CallType

/**
 * Converts a database row into the app's Call model. The three enums use valueOf, so a stored name
 * that matches no constant throws IllegalArgumentException. A null duration becomes 0 seconds, and
 * a createdAt string that is not a valid Long, such as "abc", becomes 0.
 */
fun com.sky.database.Call.toDataModel(): Call {
    val id = id
    val userId = userId
    val userName = userName
    val avatarUrl = avatarUrl
    val phoneNumber = phoneNumber
    val type = CallType.valueOf(callType)
    val direction = CallDirection.valueOf(direction)
    val status = CallStatus.valueOf(status)
    val duration = duration
    val seconds = if (duration != null) duration.toInt() else 0
    val createdAt = createdAt.toLongOrNull()
    val createdAtMillis = createdAt ?: 0L
    // The Call constructor takes phoneNumber before avatarUrl, the reverse of the order the fields
    // are read above.
    return Call(id, userId, userName, phoneNumber, avatarUrl, type, direction, status, seconds, createdAtMillis)
}
