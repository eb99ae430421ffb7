package repository

/** Результат `restart:ice` (transportId + iceParameters). */
data class CallRestartIceResult(
    val success: Boolean,
    val callRoomId: String,
    val transportId: String,
    val iceParameters: String? = null
)
