/*
 * Builds the serializer that writes any CallsGraphDestinations value as its subclass's serial name
 * plus that subclass's fields, and reads it back by looking that name up; three of the five
 * subclasses are objects with no fields.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.destinations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Polymorphic serializer for the CallsGraphDestinations sealed hierarchy
object CallsGraphSerializers {
    /**
     * The two arrays are paired by index, so CallScreenDestination.serializer() is used for
     * CallScreenDestination::class. If the lengths differ, the constructor throws. A new
     * SealedClassSerializer is built on every call.
     */
    fun serializer(): KSerializer<CallsGraphDestinations> = SealedClassSerializer(
        serialName = "navigation.destinations.CallsGraphDestinations",
        baseClass = CallsGraphDestinations::class,
        subclasses = arrayOf(
            CallsGraphDestinations.CallDetailDestination::class,
            CallsGraphDestinations.CallScreenDestination::class,
            CallsGraphDestinations.CallsDestination::class,
            CallsGraphDestinations.CallsGraph::class,
            CallsGraphDestinations.SelectContactForCallDestination::class,
        ),
        subclassSerializers = arrayOf(
            CallsGraphDestinations.CallDetailDestination.serializer(),
            CallsGraphDestinations.CallScreenDestination.serializer(),
            ObjectSerializer("navigation.destinations.CallsGraphDestinations.CallsDestination", CallsGraphDestinations.CallsDestination),
            ObjectSerializer("navigation.destinations.CallsGraphDestinations.CallsGraph", CallsGraphDestinations.CallsGraph),
            ObjectSerializer("navigation.destinations.CallsGraphDestinations.SelectContactForCallDestination", CallsGraphDestinations.SelectContactForCallDestination),
        )
    )
}
