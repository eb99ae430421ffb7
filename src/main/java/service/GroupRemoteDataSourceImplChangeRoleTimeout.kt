/*
 * Stores one timeout and, when invoked on an HttpTimeoutConfig, copies it into the request,
 * connect and socket timeouts, so it can be passed where a timeout configuration function is
 * expected.
 */
package service

import io.ktor.client.plugins.HttpTimeoutConfig

/**
 * Applies the same timeout to the request, connect and socket timeouts.
 */
class GroupRemoteDataSourceImplChangeRoleTimeout(private val timeoutMillis: Long) :
    Function1<HttpTimeoutConfig, Unit> {
    override fun invoke(requestTimeout: HttpTimeoutConfig) {
        requestTimeout.apply {
            this.requestTimeoutMillis = this@GroupRemoteDataSourceImplChangeRoleTimeout.timeoutMillis
            this.connectTimeoutMillis = this@GroupRemoteDataSourceImplChangeRoleTimeout.timeoutMillis
            this.socketTimeoutMillis = this@GroupRemoteDataSourceImplChangeRoleTimeout.timeoutMillis
        }
    }
}
