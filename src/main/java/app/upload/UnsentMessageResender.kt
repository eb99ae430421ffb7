package app.upload

/** Sends again what was stored locally but never reached the server (ResendUnsentMessagesUseCase). */
interface UnsentMessageResender {
    suspend fun resendAll()
}
