/*
 * Holds a Wire GrpcClient and declares itself a RefreshTokenSource, adding no members.
 */
package app.pushtoken

import com.squareup.wire.GrpcClient

class PushTokenApi(val client: GrpcClient) :
    RefreshTokenSource
