package app.startup2

/**
 * WarmUpChatsTask
 * Warms up the chats use case.
 */
class WarmUpChatsTask(private val coordinator: AppReadinessCoordinator) {
    /**
     * Suspends until warm-up returns; its exceptions reach the caller.
     */
    suspend fun execute() { coordinator.getChatsUseCase.warmUp() }
}
