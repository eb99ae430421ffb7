package app.startup2

import app.painter.dispatch.ChatRepository2

/**
 * SetupStepTask
 * Runs a warm-up step on the database.
 */
class SetupStepTask(private val coordinator: AppReadinessCoordinator) {

    /**
     * Builds a ChatRepository2 inside withDatabase and discards the result.
     */
    suspend fun execute() {
        coordinator.dataBase.withDatabase { ChatRepository2() }
    }
}
