package app.messaging

/**
 * Marks the owner's state reporter as active, if one is set.
 */
internal class OnlineStatusReporter(
    private val owner: ChatSocketDataSource
) {
    suspend operator fun invoke() {
        // Does nothing while stateReporter is null.
        owner.stateReporter?.setActive(true)
    }
}
