package app.messaging

/** Deletes the push token at the provider. */
class PushTokenDeleter(
    private val owner: LogoutHandlerImpl,
) {
    /**
     * Failures from the provider propagate to the caller unchanged.
     */
    suspend fun delete() {
        owner.pushTokenProvider.deleteToken()
    }
}
