/*
 * Models an incoming-call payload decoded by kotlinx.serialization; only callRoomId and callerId
 * are required, and two helpers choose among overlapping optional fields.
 */
package dataSource.socket.models

import kotlinx.serialization.Serializable

@Serializable
data class CallIncomingResponse(
    val callRoomId: String,
    val callerId: String,
    val callType: String? = null,
    val ciphertext: String? = null,
    val callerDeviceId: String? = null,
    val senderDeviceId: String? = null,
    val callerDisplayName: String? = null,
    val displayName: String? = null,
    val callerName: String? = null,
    val mobileNumber: String? = null,
    val phoneNumber: String? = null,
    val timestamp: Long? = null,
) {
    /**
     * A blank callerDeviceId falls through to senderDeviceId; returns null if both are null or
     * blank.
     */
    fun resolvedCallerDeviceId(): String? =
        callerDeviceId?.takeUnless { it.isBlank() }
            ?: senderDeviceId?.takeUnless { it.isBlank() }

    /**
     * List order sets priority: callerDisplayName wins, phoneNumber is last, and blank entries are
     * skipped.
     */
    fun resolvedDisplayName(): String? =
        listOf(
            callerDisplayName,
            displayName,
            callerName,
            mobileNumber,
            phoneNumber,
        ).firstOrNull { !it.isNullOrBlank() }
}
