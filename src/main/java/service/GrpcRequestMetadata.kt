/*
 * The metadata a gRPC request carries (the access token is the one AuthFlows holds).
 */
package service

import app.token.AuthFlows
import datasource.UserLocalDataSource

private const val HEADER_USER_ID = "x-user-id"

private const val HEADER_AUTHORIZATION = "authorization"

/**
 * The secondary token is trimmed and left out when empty. The access token is left out when null
 * or blank, and otherwise sent as "Bearer <token>". With neither present, the map is empty.
 */
fun grpcRequestMetadata(userLocalDataSource: UserLocalDataSource): Map<String, String> = buildMap {
    userLocalDataSource.getSecondaryToken()?.trim()?.takeIf { it.isNotEmpty() }?.let { put(HEADER_USER_ID, it) }
    AuthFlows.accessToken.value.takeIf { !it.isNullOrBlank() }?.let { put(HEADER_AUTHORIZATION, "Bearer $it") }
}
