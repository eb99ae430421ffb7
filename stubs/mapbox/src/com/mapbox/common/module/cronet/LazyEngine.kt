// Stand-in for Mapbox Common's lazily started Cronet engine (com.mapbox.common.module.cronet; not
// served by any registry): no engine is started; failures are logged.
package com.mapbox.common.module.cronet

import android.util.Log

object LazyEngine {
    @JvmStatic
    fun logFailure(exception: Exception) {
        Log.w("LazyEngine", "Cronet engine failed", exception)
    }
}
