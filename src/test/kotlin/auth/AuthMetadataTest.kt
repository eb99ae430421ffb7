/*
 * Starts the app's Koin graph with startApp, after serveGrpcHere registers a gRPC service whose
 * calls pass through a recording interceptor. The test stores a session token and a secondary
 * token through UserLocalDataSource. It then calls getUserProfile on the channel from
 * GrpcChannelProvider. The metadata of the single incoming call must carry "Bearer " plus the
 * session token under authorization, and the secondary token under x-user-id. signOut clears
 * AuthFlows.accessToken afterwards, because that state outlives the test.
 */
package auth

import app.di3.AppKoinPageTest
import app.di3.serveGrpcHere
import app.di3.startApp
import com.sky.messenger.useraccount.GetUserProfileRequest
import com.sky.messenger.useraccount.GetUserProfileResponse
import com.sky.messenger.useraccount.UserAccountExternalServiceGrpcKt
import datasource.UserLocalDataSource
import io.grpc.BindableService
import io.grpc.Metadata
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A call on the channel the app's Koin lists build reaches a server with the signed-in caller's session. */
@RunWith(RobolectricTestRunner::class)
class AuthMetadataTest : AppKoinPageTest() {
    private val received = mutableListOf<Metadata>()
    /**
     * The interceptor starts the call as normal and then records its headers, once for every
     * incoming call.
     */
    private val recording = object : ServerInterceptor {
        override fun <ReqT, RespT> interceptCall(call: ServerCall<ReqT, RespT>, headers: Metadata, next: ServerCallHandler<ReqT, RespT>) =
            next.startCall(call, headers).also { received += headers }
    }

    @After
    fun signOut() { app.token.AuthFlows.accessToken.value = null }

    @Test
    fun aCallOnTheAppsChannelCarriesTheCallersTokenAndUserId() = runBlocking {
        val service = object : UserAccountExternalServiceGrpcKt.UserAccountExternalServiceCoroutineImplBase() {
            override suspend fun getUserProfile(request: GetUserProfileRequest) = GetUserProfileResponse.getDefaultInstance()
        }
        // The service is bound with the interceptor in front, so every call reaching
        // getUserProfile is recorded first.
        serveGrpcHere(BindableService { ServerInterceptors.intercept(service, recording) })
        val koin = startApp()
        // "a1" is expected back as "Bearer a1" under authorization, and "me" under x-user-id.
        koin.get<UserLocalDataSource>().saveSessionToken("a1")
        koin.get<UserLocalDataSource>().saveSecondaryToken("me")

        UserAccountExternalServiceGrpcKt.UserAccountExternalServiceCoroutineStub(koin.get<GrpcChannelProvider>().getChannel())
            .getUserProfile(GetUserProfileRequest.getDefaultInstance())

        // Both headers are read with the ASCII string marshaller, the kind used for plain-text
        // gRPC metadata.
        val key = { name: String -> Metadata.Key.of(name, Metadata.ASCII_STRING_MARSHALLER) }
        assertEquals(listOf("Bearer a1", "me"), listOf(received.single().get(key("authorization")), received.single().get(key("x-user-id"))))
    }
}
