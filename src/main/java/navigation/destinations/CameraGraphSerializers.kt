/*
 * Supplies the serializer for CameraGraphDestinations, whose two subclasses are both objects, so
 * every encoded value carries only a type name and no fields.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.destinations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Polymorphic serializer for the CameraGraphDestinations sealed hierarchy
object CameraGraphSerializers {
    /**
     * Decoding finds the entry by its name string, and ObjectSerializer returns that same
     * singleton, so a decoded CameraGraph is the CameraGraphDestinations.CameraGraph instance
     * itself.
     */
    fun serializer(): KSerializer<CameraGraphDestinations> = SealedClassSerializer(
        serialName = "navigation.destinations.CameraGraphDestinations",
        baseClass = CameraGraphDestinations::class,
        subclasses = arrayOf(
            CameraGraphDestinations.CameraGraph::class,
            CameraGraphDestinations.CameraMlDestination::class,
        ),
        subclassSerializers = arrayOf(
            ObjectSerializer("navigation.destinations.CameraGraphDestinations.CameraGraph", CameraGraphDestinations.CameraGraph),
            ObjectSerializer("navigation.destinations.CameraGraphDestinations.CameraMlDestination", CameraGraphDestinations.CameraMlDestination),
        )
    )
}
