// Stand-in for Mapbox Maps' annotation manager (com.mapbox.maps.plugin.annotation; not served by
// any registry). Nothing is rendered, so a query for features at a screen point finds none.
package com.mapbox.maps.plugin.annotation

import com.mapbox.maps.ScreenCoordinate
import java.util.concurrent.CountDownLatch
import kotlin.jvm.internal.Ref

class AnnotationManagerImpl {
    companion object {
        /** Puts the ids of the features of [layerIds] under [point] into [result], then releases [latch]. */
        @JvmStatic
        fun queryFeaturesAt(
            manager: AnnotationManagerImpl,
            point: ScreenCoordinate,
            layerIds: List<String>,
            latch: CountDownLatch,
            result: Ref.ObjectRef<Any?>,
        ) {
            result.element = emptyList<String>()
            latch.countDown()
        }
    }
}
