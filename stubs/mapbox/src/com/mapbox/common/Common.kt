// Stand-in for Mapbox Common (com.mapbox.common; not served by any registry): the callbacks and
// lifecycle monitor the app's merged callback classes use.
package com.mapbox.common

import com.mapbox.bindgen.Expected
import com.mapbox.bindgen.None

/** Told when the network goes up or down. */
fun interface OfflineSwitchObserver { fun statusChanged(isNetworkUp: Boolean) }

/** Result of flushing pending operations. */
fun interface FlushOperationResultCallback { fun run(result: Expected<String, None>) }

enum class LifecycleMonitoringState { STARTED, RESUMED, PAUSED, STOPPED, DESTROYED }

/** Tells its observers of the app's lifecycle state. */
object LifecycleMonitorAndroid {
    fun interface Observer { fun onLifecycleStateChanged(state: LifecycleMonitoringState, reason: String?) }

    /** Notifies the observer held as the value of [entry]; other values are not observers. */
    @JvmStatic
    fun notifyObserver(entry: Map.Entry<*, *>, state: LifecycleMonitoringState, reason: String?) {
        (entry.value as? Observer)?.onLifecycleStateChanged(state, reason)
    }
}
