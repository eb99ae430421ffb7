/*
 * Lazily builds one shared OkHttp gRPC ManagedChannel and hands it to every caller until it is
 * shut down or terminated. After that, the next getChannel call builds a replacement. Host, port
 * and the TLS choice come from RemoteAddress, and each channel carries the AuthMetadata
 * interceptor.
 */
package auth

import dataModel.RemoteAddress
import datasource.UserLocalDataSource
import io.grpc.ManagedChannel
import io.grpc.okhttp.OkHttpChannelBuilder
import java.util.concurrent.TimeUnit

class GrpcChannelProvider(
    private val userLocalDataSource: UserLocalDataSource,
) {

    @Volatile
    private var channel: ManagedChannel? = null

    fun getChannel(): ManagedChannel {
        // Lock-free fast path; @Volatile makes a channel published by another thread visible here.
        channel?.let { ch ->
            if (!ch.isShutdown && !ch.isTerminated) return ch
        }

        // Synchronize to avoid multiple Channels racing into creation
        synchronized(this) {
            // Checked again under the lock so that a thread that waited does not build a second
            // channel.
            channel?.let { ch ->
                if (!ch.isShutdown && !ch.isTerminated) return ch
            }

            val host = RemoteAddress.grpcHost
            // Throws IllegalStateException when the host is blank, before any channel is stored.
            check(host.isNotBlank()) {
                "RemoteAddress.grpcHost is empty — set BuildConfig.GRPC_HOST before gRPC calls"
            }

            val ch = OkHttpChannelBuilder.forAddress(host, RemoteAddress.grpcPort).apply {
                if (RemoteAddress.grpcUseTls) {
                    useTransportSecurity()
                } else {
                    usePlaintext()
                }

                // KeepAlive settings
                keepAliveTime(30, TimeUnit.SECONDS)
                // Pings every 30 s and drops the connection if no reply comes within 10 s, even
                // when no calls are active.
                keepAliveTimeout(10, TimeUnit.SECONDS)
                keepAliveWithoutCalls(true)
                intercept(AuthMetadata(userLocalDataSource))
            }.build()

            val built = ch
            channel = built
            return built
        }
    }
}
