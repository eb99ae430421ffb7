/*
 * Builds the polymorphic serializer for CallsGraphDestinations by hand, pairing each of its five
 * subclasses with that subclass's own serializer; each call returns a new instance.
 */
package navigation.destinations

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Sealed Class Serializer.
 */
object CallsGraphDestinationsSerializers {
	/**
	 * SealedClassSerializer is marked with InternalSerializationApi, so this opt-in is needed for
	 * the call to compile.
	 */
	@OptIn(InternalSerializationApi::class)
	fun serializer(): KSerializer<CallsGraphDestinations> {
		// The two arrays are matched by position, so the third class must sit beside the third
		// serializer.
		return SealedClassSerializer(
			"navigation.destinations.CallsGraphDestinations",
			CallsGraphDestinations::class,
			arrayOf(
				CallsGraphDestinations.CallDetailDestination::class,
				CallsGraphDestinations.CallScreenDestination::class,
				CallsGraphDestinations.CallsDestination::class,
				CallsGraphDestinations.CallsGraph::class,
				CallsGraphDestinations.SelectContactForCallDestination::class
			),
			arrayOf(
				CallsGraphDestinations.CallDetailDestination.serializer(),
				CallsGraphDestinations.CallScreenDestination.serializer(),
				CallsGraphDestinations.CallsDestination.serializer(),
				CallsGraphDestinations.CallsGraph.serializer(),
				CallsGraphDestinations.SelectContactForCallDestination.serializer()
			)
		)
	}
}
