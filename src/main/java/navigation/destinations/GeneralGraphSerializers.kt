/*
 * Supplies the serializer for GeneralGraphDestinations. The GeneralGraph object is written as just
 * its name, while NewContactDestination and WebViewDestination also write their fields through
 * their generated serializers.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.destinations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Polymorphic serializer for the GeneralGraphDestinations sealed hierarchy
object GeneralGraphSerializers {
    /**
     * Each entry in subclassSerializers belongs to the class at the same position in subclasses,
     * so the three pairs here must be reordered or extended together.
     */
    fun serializer(): KSerializer<GeneralGraphDestinations> = SealedClassSerializer(
        serialName = "navigation.destinations.GeneralGraphDestinations",
        baseClass = GeneralGraphDestinations::class,
        subclasses = arrayOf(
            GeneralGraphDestinations.GeneralGraph::class,
            GeneralGraphDestinations.NewContactDestination::class,
            GeneralGraphDestinations.WebViewDestination::class,
        ),
        subclassSerializers = arrayOf(
            ObjectSerializer("navigation.destinations.GeneralGraphDestinations.GeneralGraph", GeneralGraphDestinations.GeneralGraph),
            GeneralGraphDestinations.NewContactDestination.serializer(),
            GeneralGraphDestinations.WebViewDestination.serializer(),
        )
    )
}
