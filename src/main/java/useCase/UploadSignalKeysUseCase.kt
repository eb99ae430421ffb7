/*
 * Uploads signal keys through the repository, optionally with device info, and returns its string
 * result as is.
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
    ): ResultState<String> {

        return signalRepository.uploadKeys(deviceInfo)
    }
}
