/*
 * Builds the sealed-class serializer for CameraGraphDestinations, registering only CameraGraph and
 * CameraMlDestination; encoding any other subtype fails because no serializer is registered for
 * it.
 */
package navigation.destinations

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Sealed Class Serializer.
 */
object CameraGraphDestinationsSerializers {
	@OptIn(InternalSerializationApi::class)
	fun serializer(): KSerializer<CameraGraphDestinations> {
		// The class and serializer lists must stay the same length and in the same order.
		return SealedClassSerializer(
			"navigation.destinations.CameraGraphDestinations",
			CameraGraphDestinations::class,
			arrayOf(CameraGraphDestinations.CameraGraph::class, CameraGraphDestinations.CameraMlDestination::class),
			arrayOf(
				CameraGraphDestinations.CameraGraph.serializer(),
				CameraGraphDestinations.CameraMlDestination.serializer()
			)
		)
	}
}
