// Stand-in for Mapbox Common's HTTP client (com.mapbox.common.module; not served by any registry):
// it keeps whether the network is up; the stand-in map downloads nothing.
package com.mapbox.common.module

import android.util.Log

class MapboxHttpClient {
    @Volatile
    var isNetworkUp: Boolean = true
        private set

    companion object {
        @JvmStatic
        fun onNetworkStatusChanged(client: MapboxHttpClient, isNetworkUp: Boolean) {
            client.isNetworkUp = isNetworkUp
        }

        /** The error text of a failed request, passed on unchanged. */
        @JvmStatic
        fun f(message: String): String = message.also { Log.w("MapboxHttpClient", it) }
    }
}
