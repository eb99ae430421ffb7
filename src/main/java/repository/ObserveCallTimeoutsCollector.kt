/*
 * Sends every call session change, together with the current user id, to the timeout controller.
 */
package repository

internal class ObserveCallTimeoutsCollector(
    private val repository: CallRepositoryImpl
) : kotlinx.coroutines.flow.FlowCollector<dataModel.CallSession?> {
    override suspend fun emit(session: dataModel.CallSession?) {
        // A missing user id becomes an empty string, so the update is still delivered.
        val userId = repository.userRepository.getUserIdValue().orEmpty()
        repository.callTimeoutController.onSessionChanged(session, userId)
    }
}
