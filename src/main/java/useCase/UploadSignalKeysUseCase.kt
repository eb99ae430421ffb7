/*
 * Uploads signal keys through the repository, optionally with device info, and returns its
 * Unit result as is.
 */
package useCase

import entity.ClientDeviceInfo
import entity.ResultState
import repository.SignalRepository

class UploadSignalKeysUseCase(
    private val signalRepository: SignalRepository
) {
    suspend operator fun invoke(
        deviceInfo: ClientDeviceInfo? = null
    ): ResultState<Unit> {

        return signalRepository.uploadKeys(deviceInfo)
    }
}
