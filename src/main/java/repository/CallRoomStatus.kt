package repository

/**
 * Снимок статуса комнаты звонка:
 * - `pending` — см. [isPending]
 * - `ended`, `rejected`, `notfound` — см. [isEnded]
 */
data class CallRoomStatus(
    val status: String?,
    val callerId: String?,
    val calleeId: String?
) {
    /**
     * Text states match ignoring case, but NOT_FOUND must match exactly. A null status is neither
     * ended nor pending.
     */
    fun isEnded(): Boolean =
        status.equals("ended", ignoreCase = true) ||
            status.equals("rejected", ignoreCase = true) ||
            status == NOT_FOUND

    fun isPending(): Boolean = status.equals("pending", ignoreCase = true)

    companion object {
        const val NOT_FOUND = "notfound"
    }
}
