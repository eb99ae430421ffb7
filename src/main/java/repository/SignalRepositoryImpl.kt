/*
 * Builds the local Signal keys through SignalManager, Base64-encodes their public parts into a
 * SignalPreKeyBundleEntity and uploads it through SessionRemoteStore. Replenishing generates more
 * one-time keys and encodes them the same way before sending them. The count query and bundle
 * fetch return the remote store's ResultState unchanged, and the device list comes from
 * MyDevicesCache. Only uploadKeys and replenishOneTimePreKeys catch exceptions, turning them into
 * an Error with status 500.
 */
package repository

import app.api.KeyApi
import app.sync.MyDevicesCache
import entity.ClientDeviceInfo
import entity.ErrorEntity
import entity.OneTimePreKeyEntity
import entity.ResultState
import entity.SignalPreKeyBundleEntity
import entity.SignedPreKeyEntity
import kotlin.io.encoding.Base64
import kotlin.io.encoding.ExperimentalEncodingApi
import signal.SignalManager

/**
 * Implementation of the Signal repository.
 */
// KeyApi is a Java interface, so its suspend results come back untyped.
@Suppress("UNCHECKED_CAST")
@OptIn(ExperimentalEncodingApi::class)
class SignalRepositoryImpl(
    private val signalManager: SignalManager,
    private val signalRemoteDataSource: KeyApi,
    private val myDevicesCache: MyDevicesCache
) : SignalRepository {

    /**
     * INITIAL_PREKEY_COUNT sets how many one-time pre-keys uploadKeys creates, 100 per call.
     */
    private companion object {
        @Deprecated("Initial one-time pre-key count for uploadKeys()")
        const val INITIAL_PREKEY_COUNT = 100
    }

    /**
     * Initializes local keys and uploads them to the server.
     */
    override suspend fun uploadKeys(deviceInfo: ClientDeviceInfo?): ResultState<Unit> {
        // Any Exception thrown by a step, or by the upload itself, becomes ResultState.Error with
        // statusCode 500 and the exception's message, which may be null. A ResultState returned by
        // the upload passes through unchanged.
        return try {
            // 1. Initialize Local Identity
            signalManager.initializeLocalKeys()
            
            // 2. Generate Signed Pre-Key
            val signedPreKey = signalManager.generateSignedPreKey()
            
            // 3. Generate One-Time Pre-Keys
            val oneTimePreKeys = signalManager.generateOneTimePreKeys(INITIAL_PREKEY_COUNT)
            
            // 4. Collect registration id and identity public key
            val registrationId = signalManager.getRegistrationId()
            // Uses the standard Base64 alphabet with padding, so for example 33 key bytes become
            // 44 characters.
            val identityPublicKey = Base64.encode(signalManager.getIdentityPublicKey())
            
            // The arguments are positional, so their order must match the entity's constructor.
            // The four device fields are all null when deviceInfo is null.
            val entity = SignalPreKeyBundleEntity(
                registrationId,
                identityPublicKey,
                SignedPreKeyEntity(
                    id = signedPreKey.id,
                    publicKey = Base64.encode(signedPreKey.publicKey),
                    signature = Base64.encode(signedPreKey.signature)
                ),
                oneTimePreKeys.map { OneTimePreKeyEntity(it.id, Base64.encode(it.publicKey)) },
                deviceInfo?.os,
                deviceInfo?.osVersion,
                deviceInfo?.appVersion,
                deviceInfo?.screenResolution
            )

            signalRemoteDataSource.uploadKeys(entity) as ResultState<Unit>
        } catch (exception: Exception) {
            ResultState.Error(ErrorEntity.Error(
                errorMessage = exception.message,
                responseCode = 500
            ))
        }
    }

    /**
     * Passes the remote call straight through, with no try/catch, unlike the two key-generating
     * methods.
     */
    override suspend fun getServerOneTimePreKeyCount(): ResultState<Int> {
        return signalRemoteDataSource.getOneTimePreKeyCount() as ResultState<Int>
    }

    /** Same-account device list from the local devices cache. */
    override suspend fun listMyDevices(): ResultState<List<String>> {
        // Always returns Success with 200, even when the cache yields an empty list.
        return ResultState.Success(myDevicesCache.awaitSeeded(), 200)
    }

    override suspend fun replenishOneTimePreKeys(count: Int): ResultState<Unit> {
        return try {
            // The count goes to the generator unchanged. The keys are created locally first, and
            // only then is the server called.
            val newKeys = signalManager.generateOneTimePreKeys(count)
            val entities = newKeys.map {
                OneTimePreKeyEntity(
                    id = it.id,
                    publicKey = Base64.encode(
                        it.publicKey
                    )
                )
            }
            signalRemoteDataSource.replenishOneTimePreKeys(entities) as ResultState<Unit>
        } catch (exception: Exception) {
            ResultState.Error(ErrorEntity.Error(errorMessage = exception.message, responseCode = 500))
        }
    }

    /**
     * A null deviceId is passed to fetchKeys as is.
     */
    override suspend fun getPreKeyBundle(targetUserId: String, deviceId: String): ResultState<SignalPreKeyBundleEntity> {
        return signalRemoteDataSource.fetchKeys(targetUserId, deviceId) as ResultState<SignalPreKeyBundleEntity>
    }


    override suspend fun rotateSignedPreKey(): ResultState<Unit> {
        return ResultState.Success(Unit, 200)
    }
}
