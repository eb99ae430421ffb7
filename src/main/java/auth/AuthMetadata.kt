/*
 * Declares the gRPC metadata keys for authorization, user id and language, and an interceptor that
 * GrpcChannelProvider installs on every channel it builds. The interceptor holds
 * UserLocalDataSource but forwards each call unchanged through next.newCall, so it attaches no
 * header.
 */
package auth

import datasource.UserLocalDataSource
import io.grpc.CallOptions
import io.grpc.Channel
import io.grpc.ClientCall
import io.grpc.ClientInterceptor
import io.grpc.Metadata
import io.grpc.MethodDescriptor

internal class AuthMetadata(
    private val userLocalDataSource: UserLocalDataSource,
) : ClientInterceptor {

    override fun <ReqT, RespT> interceptCall(
        method: MethodDescriptor<ReqT, RespT>,
        callOptions: CallOptions,
        next: Channel,
    ): ClientCall<ReqT, RespT> = next.newCall(method, callOptions)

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
