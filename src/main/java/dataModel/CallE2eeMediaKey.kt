/*
 * Holds one call media key together with its room, key id, algorithm and epoch, and compares and
 * hashes the key bytes by content. A data class compares a ByteArray by reference, so equals,
 * hashCode and toString are overridden to use contentEquals, contentHashCode and contentToString.
 * Every field must stay in both equals and hashCode.
 */
package dataModel

/** 128-bit AES-GCM media key. */
data class CallE2eeMediaKey(
    val callRoomId: String,
    val keyId: Int,
    val algorithm: String = ALGORITHM_AES_GCM_128,
    val keyBytes: ByteArray,
    /** Key generation. */
    val epoch: Int = 0,
) {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is CallE2eeMediaKey) return false
        return callRoomId == other.callRoomId &&
            keyId == other.keyId &&
            algorithm == other.algorithm &&
            epoch == other.epoch &&
            keyBytes.contentEquals(other.keyBytes)
    }

    override fun hashCode(): Int {
        var result = callRoomId.hashCode()
        result = 31 * result + keyId
        result = 31 * result + algorithm.hashCode()
        result = 31 * result + keyBytes.contentHashCode()
        result = 31 * result + epoch
        return result
    }

    override fun toString(): String =
        "CallE2eeMediaKey(callRoomId=$callRoomId, keyId=$keyId, algorithm=$algorithm, " +
            "keyBytes=${keyBytes.contentToString()}, epoch=$epoch)"

    companion object {
        const val ALGORITHM_AES_GCM_128 = "AES_GCM_128"
        /**
         * 16 bytes is 128 bits, which matches ALGORITHM_AES_GCM_128.
         */
        const val KEY_SIZE_BYTES = 16
        /** Placeholder room id for keys generated before the call room is known. */
        const val PENDING_OUTGOING_ROOM = "__pending_outgoing__"
    }
}
