@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.destinations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Polymorphic serializer for the HomeGraphDestinations sealed hierarchy
object HomeGraphSerializers {
    /**
     * Objects only. Each ObjectSerializer's name string must equal that object's serial name, or a
     * value encoded by the generated serializer will not decode here.
     */
    fun serializer(): KSerializer<HomeGraphDestinations> = SealedClassSerializer(
        serialName = "navigation.destinations.HomeGraphDestinations",
        baseClass = HomeGraphDestinations::class,
        subclasses = arrayOf(
            HomeGraphDestinations.HomeDestination::class,
            HomeGraphDestinations.HomeGraph::class,
        ),
        subclassSerializers = arrayOf(
            ObjectSerializer("navigation.destinations.HomeGraphDestinations.HomeDestination", HomeGraphDestinations.HomeDestination),
            ObjectSerializer("navigation.destinations.HomeGraphDestinations.HomeGraph", HomeGraphDestinations.HomeGraph),
        )
    )
}
