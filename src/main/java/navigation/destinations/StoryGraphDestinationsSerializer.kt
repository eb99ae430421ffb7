/*
 * Builds by hand the serializer for the StoryGraphDestinations sealed hierarchy, giving each
 * object destination a serializer that encodes it by its serial name alone. The file-level
 * suppression allows access to the library's internal ObjectSerializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.destinations

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

object StoryGraphDestinationsSerializer {
    /**
     * The subclasses and subclassSerializers arrays are paired by position, so StoryDestination
     * must stay first in both; a new destination has to be added to both at the same index.
     */
    @OptIn(InternalSerializationApi::class)
    fun serializer(): KSerializer<StoryGraphDestinations> =
        SealedClassSerializer(
            serialName = "navigation.destinations.StoryGraphDestinations",
            baseClass = StoryGraphDestinations::class,
            subclasses = arrayOf(
                StoryGraphDestinations.StoryDestination::class,
                StoryGraphDestinations.StoryGraph::class,
            ),
            subclassSerializers =
                arrayOf(
                    ObjectSerializer(
                        serialName = "navigation.destinations.StoryGraphDestinations.StoryDestination",
                        objectInstance = StoryGraphDestinations.StoryDestination,
                        classAnnotations = emptyArray(),
                    ),
                    ObjectSerializer(
                        serialName = "navigation.destinations.StoryGraphDestinations.StoryGraph",
                        objectInstance = StoryGraphDestinations.StoryGraph,
                        classAnnotations = emptyArray(),
                    ),
                ),
            classAnnotations = emptyArray(),
        )
}
