/*
 * Sends device key material to a remote key server and reads it back. It covers uploading a full
 * key bundle, fetching another user's bundle for one device, reading the one-time prekey count,
 * adding one-time prekeys and replacing the signed prekey. Each method converts entity types into
 * request DTOs, or response DTOs back into entities, and hands the HTTP call to baseRemoteImpl
 * with empty headers and a 30-second timeout. On the read paths, a successful response with no
 * payload becomes an error carrying status 200, and errors from baseRemoteImpl are passed on
 * unchanged. The only state held is baseRemoteImpl.
 */
package service

import app.api.KeyApi

import dto.request.OneTimePreKeyDto
import dto.request.ReplenishOneTimePreKeysRequest
import dto.request.SignalKeyCountResponse
import dto.request.SignedPreKeyDto
import dto.request.UploadSignalKeysRequest
import dto.response.BaseDto

import entity.ErrorEntity
import entity.OneTimePreKeyEntity
import entity.ResultState
import entity.SignalPreKeyBundleEntity
import entity.SignedPreKeyEntity

import io.ktor.http.HttpStatusCode

class SignalRemoteDataSourceImpl(
    private val baseRemoteImpl: BaseRemoteImpl
): KeyApi {
    /**
     * Copies every bundle field into UploadSignalKeysRequest, turning the signed prekey and each
     * one-time prekey into their DTO types, and returns the post result as it is.
     */
    override suspend fun uploadKeys(keys: SignalPreKeyBundleEntity): ResultState<Unit> {
        return baseRemoteImpl.post(
            route = "signal/v1/keys",
            headers = emptyMap(),
            body = UploadSignalKeysRequest(
                registrationId = keys.registrationId,
                identityPublicKey = keys.identityPublicKey,
                signedPreKey = SignedPreKeyDto(
                    id = keys.signedPreKey.id,
                    publicKey = keys.signedPreKey.publicKey,
                    signature = keys.signedPreKey.signature
                ),
                oneTimePreKeys = keys.oneTimePreKeys.map { oneTimeKey ->
                    OneTimePreKeyDto(
                        id = oneTimeKey.id,
                        publicKey = oneTimeKey.publicKey
                    )
                },
                os = keys.os,
                osVersion = keys.osVersion,
                appVersion = keys.appVersion,
                screenResolution = keys.screenResolution
            ),
            timeoutMillis = 30_000L
        )
    }

    override suspend fun fetchKeys(
        userId: String,
        deviceId: String
    ): ResultState<SignalPreKeyBundleEntity> {
            // The user id fills the {userId} slot of the route through urlBuilder, while the
            // device id travels separately as a query parameter.
            val urlWithParam = urlBuilder("signal/v1/keys/bundle/{userId}", "userId" to userId)
            val queryParams = mapOf("deviceId" to deviceId)

            // The response body is read as a BaseDto wrapping UploadSignalKeysRequest, the same
            // shape used for uploading, so each field maps back one to one into
            // SignalPreKeyBundleEntity.
            return when (val result: ResultState<BaseDto<UploadSignalKeysRequest>> =
                baseRemoteImpl.get(
                    route = urlWithParam,
                    headers = emptyMap(),
                    parameters = queryParams,
                    timeoutMillis = 30_000L
                )
            ) {
                is ResultState.Success -> {
                    // Two values can be null here: result.data, which is the BaseDto, and its
                    // inner data. If either is null, the call ends in the "No data found" error.
                    val dtoData = result.data?.data
                    // If this check fails, the error reports status 200 because the HTTP call
                    // itself succeeded and only the bundle was missing.
                    if (dtoData != null) {
                        ResultState.Success(
                            data = SignalPreKeyBundleEntity(
                                registrationId = dtoData.registrationId,
                                identityPublicKey = dtoData.identityPublicKey,
                                signedPreKey = SignedPreKeyEntity(
                                    id = dtoData.signedPreKey.id,
                                    publicKey = dtoData.signedPreKey.publicKey,
                                    signature = dtoData.signedPreKey.signature
                                ),
                                oneTimePreKeys = dtoData.oneTimePreKeys.map { key ->
                                    OneTimePreKeyEntity(
                                        id = key.id,
                                        publicKey = key.publicKey
                                    )
                                },
                                os = dtoData.os,
                                osVersion = dtoData.osVersion,
                                appVersion = dtoData.appVersion,
                                screenResolution = dtoData.screenResolution,
                            ),
                            responseCode = result.responseCode
                        )
                    } else
                        ResultState.Error(
                            ErrorEntity.Error(
                                errorMessage = "No data found",
                                responseCode = HttpStatusCode.OK.value
                            )
                        )
                }

                is ResultState.Error -> {
                    // The error is wrapped again because the success type differs from the
                    // declared return type, but the same error object is passed on.
                    ResultState.Error(result.error)
                }
            }
    }

    override suspend fun getOneTimePreKeyCount(): ResultState<Int> {
        // Unlike fetchKeys, the body is parsed straight into SignalKeyCountResponse with no
        // BaseDto wrapper, so only one null check is needed.
        return when (val result = baseRemoteImpl.get<SignalKeyCountResponse>(
            route = "signal/v1/keys/count",
            headers = emptyMap(),
            timeoutMillis = 30_000L
        )) {
            is ResultState.Success -> {
                val dtoData = result.data
                if (dtoData != null) {
                    ResultState.Success(
                        data = dtoData.count,
                        responseCode = result.responseCode
                    )
                } else
                    ResultState.Error(
                        error = ErrorEntity.Error(
                            errorMessage = "No data found",
                            responseCode = HttpStatusCode.OK.value
                        ),
                    )
            }

            is ResultState.Error -> {
                ResultState.Error(error = result.error)
            }
        }
    }

    /**
     * Each key is mapped to a OneTimePreKeyDto in list order. An empty list still sends a request,
     * with an empty oneTimePreKeys list.
     */
    override suspend fun replenishOneTimePreKeys(keys: List<OneTimePreKeyEntity>): ResultState<Unit> {
        return baseRemoteImpl.post(
            route = "signal/v1/keys/prekeys",
            headers = emptyMap(),
            body = ReplenishOneTimePreKeysRequest(oneTimePreKeys = keys.map { keyEntity ->
                OneTimePreKeyDto(
                    id = keyEntity.id,
                    publicKey = keyEntity.publicKey
                )
            }),
            timeoutMillis = 30_000L
        )
    }

    /**
     * Uses PUT rather than POST and is not an override of KeyApi, so it can only be called through
     * this concrete class.
     */
    suspend fun rotateSignedPreKey(key: SignedPreKeyEntity): ResultState<Unit> {
        return baseRemoteImpl.put(
            route = "signal/v1/keys/signed-prekey",
            headers = emptyMap(),
            body = SignedPreKeyDto(
                id = key.id,
                publicKey = key.publicKey,
                signature = key.signature
            ),
            timeoutMillis = 30_000L
        )
    }
}
