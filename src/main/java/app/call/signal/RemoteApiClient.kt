package app.call.signal

import okhttp3.HttpUrl
import okhttp3.OkHttpClient

/**
 * HTTP client bound to the backend at [baseUrl].
 */
class RemoteApiClient(
  private val client: OkHttpClient,
  private val baseUrl: HttpUrl,
) : ApiClientBase()
