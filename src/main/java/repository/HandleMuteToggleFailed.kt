/*
 * Undoes a local mute toggle that signaling reported as failed, restoring the given enabled state.
 */
package repository

import dataModel.MediaKind

internal suspend fun handleMuteToggleFailed(
    repository: CallRepositoryImpl,
    event: TorleRoEvent.MuteToggleFailed,
    revertEnabled: Boolean
) {
    when (event.kind) {
        MediaKind.VIDEO -> {
            // For video, the preference goes through applyLocalVideoPreference, while for audio
            // the state flow is written directly.
            repository.callMediaManager.toggleVideo(revertEnabled)
            repository.applyLocalVideoPreference(revertEnabled)
        }
        MediaKind.AUDIO -> {
            repository.callMediaManager.toggleAudio(revertEnabled)
            repository._localAudioEnabled.value = revertEnabled
        }
    }
}
