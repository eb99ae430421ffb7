/*
 * Declares the gRPC metadata keys for authorization, user id and language, and an interceptor that
 * GrpcChannelProvider installs on every channel it builds. The interceptor puts on each call's
 * headers the access token (as "Bearer <token>") and the user id that grpcRequestMetadata reads,
 * and the app language from UserLocalDataSource.
 */
package auth

import datasource.UserLocalDataSource
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.ForwardingClientCall
import io.grpc.Metadata
import io.grpc.MethodDescriptor
import service.grpcRequestMetadata

internal class AuthMetadata(
    private val userLocalDataSource: UserLocalDataSource,
) : ClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel,
    ): ClientCall<ReqT, RespT> =
        object : ForwardingClientCall.SimpleForwardingClientCall<ReqT, RespT>(next.newCall(method, callOptions)) {
            override fun start(responseListener: ClientCall.Listener<RespT>, headers: Metadata) {
                val values = grpcRequestMetadata(userLocalDataSource)
                values[AUTHORIZATION_KEY.name()]?.let { headers.put(AUTHORIZATION_KEY, it) }
                values[USER_ID_KEY.name()]?.let { headers.put(USER_ID_KEY, it) }
                headers.put(LANG_KEY, userLocalDataSource.getLanguage())
                super.start(responseListener, headers)
            }
        }

    companion object {
        // Header names are lowercase and use the ASCII marshaller, as gRPC requires for non-binary
        // keys.
        val AUTHORIZATION_KEY: Metadata.Key<String> =
            Metadata.Key.of("authorization", Metadata.ASCII_STRING_MARSHALLER)

        val USER_ID_KEY: Metadata.Key<String> =
            Metadata.Key.of("x-user-id", Metadata.ASCII_STRING_MARSHALLER)

        val LANG_KEY: Metadata.Key<String> =
            Metadata.Key.of("lang", Metadata.ASCII_STRING_MARSHALLER)

    }

}
