/*
 * Checks push-token registration end to end over gRPC. A real OkHttp gRPC server on a free local
 * port hosts a hand-built SavePushToken method, and the data source reaches it through a Wire
 * client speaking cleartext HTTP/2. The server decodes each request into a list, and an
 * interceptor records two headers per call. The refuse flag switches the method to a
 * PERMISSION_DENIED error. The user store only permits getSecondaryToken and the REST client fails
 * on any request, so a stray path fails the test; the access token is set through a shared flow
 * and cleared after each test.
 */
package service

import app.pushtoken.Platform
import app.pushtoken.PushTokenApi
import app.pushtoken.SavePushTokenRequest
import app.token.AuthFlows
import com.squareup.wire.GrpcClient
import datasource.UserLocalDataSource
import entity.ResultState
import io.grpc.InsecureServerCredentials
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import io.grpc.ServerCall
import io.grpc.ServerCallHandler
import io.grpc.ServerInterceptor
import io.grpc.ServerInterceptors
import io.grpc.ServerServiceDefinition
import io.grpc.Status
import io.grpc.StatusException
import io.grpc.okhttp.OkHttpServerBuilder
import io.grpc.stub.ServerCalls
import io.ktor.client.HttpClient
import io.ktor.client.engine.mock.MockEngine
import kotlinx.coroutines.Dispatchers
import java.io.InputStream
import java.lang.reflect.Proxy
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import okhttp3.Protocol
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Push-token registration through the Wire client, against a small UserDeviceService on this machine. */
@RunWith(RobolectricTestRunner::class)
class PushTokenRegistrationTest {
    /**
     * Passes raw bytes through unchanged, so the handler decodes the protobuf body itself with the
     * Wire adapter.
     */
    private object Bytes : MethodDescriptor.Marshaller<ByteArray> {
        override fun stream(value: ByteArray): InputStream = value.inputStream()
        override fun parse(stream: InputStream): ByteArray = stream.readBytes()
    }

    private val received = mutableListOf<SavePushTokenRequest>()
    /**
     * One pair of x-user-id and authorization values per call; either is null when that header is
     * absent.
     */
    private val headers = mutableListOf<Pair<String?, String?>>()
    private var refuse = false
    /**
     * The full name must match the service and method path the Wire client calls, or the server
     * answers UNIMPLEMENTED.
     */
    private val method = MethodDescriptor.newBuilder(Bytes, Bytes).setType(MethodDescriptor.MethodType.UNARY)
        .setFullMethodName("notification.v1.UserDeviceService/SavePushToken").build()
    private val service = ServerServiceDefinition.builder("notification.v1.UserDeviceService")
        .addMethod(method, ServerCalls.asyncUnaryCall { request, response ->
            if (refuse) {
                // Fails the call before anything is added to received, so refused requests leave
                // no trace there.
                response.onError(StatusException(Status.PERMISSION_DENIED))
            } else {
                received += SavePushTokenRequest.ADAPTER.decode(request)
                // Zero bytes is the encoding of an empty protobuf response message.
                response.onNext(ByteArray(0))
                response.onCompleted()
            }
        }).build()
    private val recordHeaders = object : ServerInterceptor {
        override fun <Q, A> interceptCall(call: ServerCall<Q, A>, metadata: Metadata, next: ServerCallHandler<Q, A>): ServerCall.Listener<Q> {
            // Runs once per incoming call, before the handler sees it.
            headers += metadata.get(Metadata.Key.of("x-user-id", Metadata.ASCII_STRING_MARSHALLER)) to
                metadata.get(Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER))
            return next.startCall(call, metadata)
        }
    }
    /**
     * Port 0 lets the OS pick a free port, and start() binds during construction, so each test
     * instance gets its own server.
     */
    private val server = OkHttpServerBuilder.forPort(0, InsecureServerCredentials.create())
        .addService(ServerInterceptors.intercept(service, recordHeaders)).build().start()

    // Signed in as "u1": the user id is the stored secondary token; nothing else of the store is read.
    private val store = Proxy.newProxyInstance(UserLocalDataSource::class.java.classLoader, arrayOf(UserLocalDataSource::class.java)) { _, m, _ ->
        check(m.name == "getSecondaryToken") { "unexpected ${m.name}" }
        " u1 "
    } as UserLocalDataSource

    /**
     * H2_PRIOR_KNOWLEDGE makes OkHttp speak HTTP/2 directly without TLS, as the insecure server
     * expects. The store answers " u1 " with spaces, and the test expects "u1" in the header.
     */
    private val source = UserRemoteDataSourceImpl(
        // No REST call is made by the registration.
        baseRemoteImpl = BaseRemoteImpl(Dispatchers.IO, HttpClient(MockEngine { error("unexpected REST call") })),
        userLocalDataSource = store,
        userDeviceServiceClient = PushTokenApi(
            GrpcClient.Builder()
                .client(OkHttpClient.Builder().protocols(listOf(Protocol.H2_PRIOR_KNOWLEDGE)).build())
                .baseUrl("http://localhost:${server.port}/").build()
        ),
    )

    @After
    fun stop() {
        // Resetting the token keeps it from leaking into the next test through the shared flow.
        server.shutdownNow()
        AuthFlows.accessToken.value = null
    }

    @Test
    fun theTokenGoesOutWithItsPlatformAndTheSignedInCallersHeaders() {
        // Read from this shared flow when the call is made and sent as a Bearer authorization
        // value.
        AuthFlows.accessToken.value = "a1"

        val result = runBlocking { source.registerPushToken("ANDROID", "fcm-token-1") }

        assertEquals(true, result is ResultState.Success)
        // The platform string "ANDROID" maps to Platform.ANDROID.
        assertEquals(listOf("fcm-token-1" to Platform.ANDROID), received.map { it.pushToken to it.platform })
        assertEquals(listOf<Pair<String?, String?>>("u1" to "Bearer a1"), headers)
    }

    @Test
    fun aRefusedRegistrationIsAnErrorAndAnUnknownPlatformGoesOutUnspecified() {
        refuse = true
        // A gRPC error status comes back as ResultState.Error rather than a thrown exception.
        val refused = runBlocking { source.registerPushToken("ANDROID", "t") }
        assertEquals(true, refused is ResultState.Error)

        refuse = false
        // Lowercase "android" is not matched, so the platform goes out unspecified; only this call
        // appears in received because the refused one was never recorded.
        runBlocking { source.registerPushToken("android", "t2") }
        assertEquals(listOf(Platform.PLATFORM_UNSPECIFIED), received.map { it.platform })
    }
}
