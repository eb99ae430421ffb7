/*
 * OkHttp interceptor that forwards each request unchanged to the next link in the chain and
 * returns that link's response.
 */
package app.network

import okhttp3.Interceptor
import okhttp3.Request
import okhttp3.Response

class PassthroughInterceptor : Interceptor {

    override fun intercept(chain: Interceptor.Chain): Response {
        val originalRequest: Request = chain.request()
        return chain.proceed(originalRequest)
    }

}
