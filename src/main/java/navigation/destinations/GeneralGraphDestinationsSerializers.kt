/*
 * Builds the sealed-class serializer for GeneralGraphDestinations over its three subclasses,
 * returning a fresh instance on each call.
 */
package navigation.destinations

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer

/**
 * Sealed Class Serializer.
 */
object GeneralGraphDestinationsSerializers {
	/**
	 * This opt-in is required to use the internal SealedClassSerializer.
	 */
	@OptIn(InternalSerializationApi::class)
	fun serializer(): KSerializer<GeneralGraphDestinations> {
		// Classes and serializers pair up by index, so each array keeps the same three entries in
		// the same order.
		return SealedClassSerializer(
			"navigation.destinations.GeneralGraphDestinations",
			GeneralGraphDestinations::class,
			arrayOf(
				GeneralGraphDestinations.GeneralGraph::class,
				GeneralGraphDestinations.NewContactDestination::class,
				GeneralGraphDestinations.WebViewDestination::class
			),
			arrayOf(
				GeneralGraphDestinations.GeneralGraph.serializer(),
				GeneralGraphDestinations.NewContactDestination.serializer(),
				GeneralGraphDestinations.WebViewDestination.serializer()
			)
		)
	}
}
