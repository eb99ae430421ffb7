/*
 * Reacts to each visibility emission: true resumes local video, and false pauses it for the
 * lifecycle.
 */
package repository

internal class ObserveAppVisibilityCollector(
    private val repository: CallRepositoryImpl
) : kotlinx.coroutines.flow.FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        if (value) {
            repository.resumeLocalVideoAfterLifecycle()
        } else {
            repository.pauseLocalVideoForLifecycle()
        }
    }
}
