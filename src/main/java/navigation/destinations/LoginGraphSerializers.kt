/*
 * Supplies the serializer for LoginGraphDestinations. Four of its five subclasses are objects and
 * encode as a bare type name, and only VerificationDestination carries fields through its
 * generated serializer.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package navigation.destinations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

// Polymorphic serializer for the LoginGraphDestinations sealed hierarchy
object LoginGraphSerializers {
    /**
     * With kotlinx Json's default settings, encoding LoginDestination yields
     * {"type":"navigation.destinations.LoginGraphDestinations.LoginDestination"}, and decoding
     * that text returns the LoginDestination singleton. The name string in each ObjectSerializer
     * is what goes into that field, so changing it stops values stored under the old name from
     * decoding.
     */
    fun serializer(): KSerializer<LoginGraphDestinations> = SealedClassSerializer(
        serialName = "navigation.destinations.LoginGraphDestinations",
        baseClass = LoginGraphDestinations::class,
        subclasses = arrayOf(
            LoginGraphDestinations.LinkDeviceDestination::class,
            LoginGraphDestinations.LoginDestination::class,
            LoginGraphDestinations.LoginGraph::class,
            LoginGraphDestinations.ProfileSetupDestination::class,
            LoginGraphDestinations.VerificationDestination::class,
        ),
        subclassSerializers = arrayOf(
            ObjectSerializer("navigation.destinations.LoginGraphDestinations.LinkDeviceDestination", LoginGraphDestinations.LinkDeviceDestination),
            ObjectSerializer("navigation.destinations.LoginGraphDestinations.LoginDestination", LoginGraphDestinations.LoginDestination),
            ObjectSerializer("navigation.destinations.LoginGraphDestinations.LoginGraph", LoginGraphDestinations.LoginGraph),
            ObjectSerializer("navigation.destinations.LoginGraphDestinations.ProfileSetupDestination", LoginGraphDestinations.ProfileSetupDestination),
            LoginGraphDestinations.VerificationDestination.serializer(),
        )
    )
}
