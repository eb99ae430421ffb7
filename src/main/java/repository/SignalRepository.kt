/*
 * Declares key upload, pre-key bundle lookup, one-time pre-key replenishing and counting, signed
 * pre-key rotation and device listing.
 */
package repository

import entity.ClientDeviceInfo
import entity.ResultState
import entity.SignalPreKeyBundleEntity

interface SignalRepository {
    suspend fun uploadKeys(deviceInfo: ClientDeviceInfo? = null): ResultState<Unit>
    suspend fun getPreKeyBundle(targetUserId: String, deviceId: String): ResultState<SignalPreKeyBundleEntity>
    suspend fun replenishOneTimePreKeys(count: Int): ResultState<Unit>
    suspend fun getServerOneTimePreKeyCount(): ResultState<Int>
    suspend fun rotateSignedPreKey(): ResultState<Unit>
    /** The device ids of the signed-in account. */
    suspend fun listMyDevices(): ResultState<List<String>>
}
