/*
 * Declares key upload, pre-key bundle lookup, one-time pre-key replenishing and counting, signed
 * pre-key rotation and device listing. None returns a value.
 */
package repository

import entity.ClientDeviceInfo

interface SignalRepository {
    suspend fun uploadKeys(deviceInfo: ClientDeviceInfo? = null)
    suspend fun getPreKeyBundle(targetUserId: String, deviceId: String)
    suspend fun replenishOneTimePreKeys(count: Int)
    suspend fun getServerOneTimePreKeyCount()
    suspend fun rotateSignedPreKey()
    suspend fun listMyDevices()
}
