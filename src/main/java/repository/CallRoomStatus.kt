package repository

/**
 * Снимок статуса комнаты звонка:
 * - `pending` — см. [isPending]
 * - `ended`, `rejected`, `notfound` — см. [isEnded]
 *
 * Each other flag compares status with one exact lowercase string, so a value such as "RINGING"
 * sets none of them; for example, status "accept_claimed" makes only isPending true.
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
    val isEnded: Boolean get() =
        status.equals("ended", ignoreCase = true) ||
            status.equals("rejected", ignoreCase = true) ||
            status == NOT_FOUND

    val isRejected: Boolean get() = status == "rejected"
    val isTimedOut: Boolean get() = status == "no_answer"
    val isFailed: Boolean get() = status == "failed"
    val isNotAllowed: Boolean get() = status == "not_allowed"

    /**
     * Three states count as pending, so a replayed invite is still shown when the backend already
     * reports "accepted".
     */
    val isPending: Boolean get() = status == "ringing" || status == "accept_claimed" || status == "accepted"

    companion object {
        const val NOT_FOUND = "notfound"
    }
}
