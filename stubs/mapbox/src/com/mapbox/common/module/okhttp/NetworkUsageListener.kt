// Stand-in for Mapbox Common's OkHttp network usage listener (com.mapbox.common.module.okhttp; not
// served by any registry): it counts the bytes one call sends and receives.
package com.mapbox.common.module.okhttp

import okhttp3.Call
import okhttp3.EventListener

class NetworkUsageListener(val call: Call) : EventListener() {
    var bytesSent: Long = 0
        private set
    var bytesReceived: Long = 0
        private set

    override fun requestHeadersEnd(call: Call, request: okhttp3.Request) {
        bytesSent += request.headers.byteCount()
    }

    override fun requestBodyEnd(call: Call, byteCount: Long) {
        bytesSent += byteCount
    }

    override fun responseHeadersEnd(call: Call, response: okhttp3.Response) {
        bytesReceived += response.headers.byteCount()
    }

    override fun responseBodyEnd(call: Call, byteCount: Long) {
        bytesReceived += byteCount
    }

    companion object {
        @JvmStatic
        fun forCall(call: Call): EventListener = NetworkUsageListener(call)
    }
}
