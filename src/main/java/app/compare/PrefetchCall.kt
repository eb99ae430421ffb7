/*
 * Loads the request's source on each call and returns its raw result.
 */
package app.compare

import app.source.RequestHolder

class PrefetchCall(private val request: RequestHolder) {

    suspend operator fun invoke(): Any? {
        return request.source.load()
    }
}
