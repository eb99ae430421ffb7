/*
 * The push-token gRPC client: the Wire
 * GrpcClient as ServiceDefinition kind 26 builds it (plain endpoints need HTTP/2 prior knowledge,
 * each call bounded by 30 s) and PushTokenApi over it as kind 27, which the user profile store
 * (UserRepositoryModule) takes as its UserDeviceServiceCoroutineStub.
 */
package app.di

import app.pushtoken.PushTokenApi
import app.pushtoken.RefreshTokenSource
import com.squareup.wire.GrpcClient
import dataModel.RemoteAddress
import grpc.UserDeviceServiceCoroutineStub
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.koin.dsl.binds
import org.koin.dsl.module

val PushTokenApiModule = module {
    single<GrpcClient> {
        val grpcUrl: String = RemoteAddress.grpcUrl
        // TLS endpoints negotiate HTTP/2, plain ones need prior knowledge
        val httpclient = OkHttpClient.Builder().protocols(
            if (grpcUrl.startsWith("https")) listOf(Protocol.HTTP_2, Protocol.HTTP_1_1) else listOf(Protocol.H2_PRIOR_KNOWLEDGE),
        ).callTimeout(30L, TimeUnit.SECONDS).build()
        GrpcClient.Builder().client(httpclient).baseUrl(grpcUrl).build()
    }
    single { PushTokenApi(client = get()) } binds arrayOf(UserDeviceServiceCoroutineStub::class, RefreshTokenSource::class)
}
