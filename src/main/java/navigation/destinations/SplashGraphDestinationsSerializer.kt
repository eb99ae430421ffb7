/*
 * Builds a hand-written polymorphic kotlinx.serialization serializer for the sealed
 * SplashGraphDestinations type, whose four subtypes listed here are all objects. The file-level
 * suppressions and the opt-in allow use of the library's internal SealedClassSerializer and
 * ObjectSerializer classes.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
package navigation.destinations

import kotlinx.serialization.KSerializer
import kotlinx.serialization.SealedClassSerializer
import kotlinx.serialization.internal.ObjectSerializer

object SplashGraphDestinationsSerializer {
    fun serializer(): KSerializer<SplashGraphDestinations> {
        // The subclass and serializer arrays are matched by position, so a new destination must go
        // into both at the same index. Each serial name identifies the subtype when encoded, and
        // the final empty array means no class annotations.
        return SealedClassSerializer(
            "navigation.destinations.SplashGraphDestinations",
            SplashGraphDestinations::class,
            arrayOf(
                SplashGraphDestinations.PrivacyPolicyDestination::class,
                SplashGraphDestinations.SplashDestination::class,
                SplashGraphDestinations.SplashGraph::class,
                SplashGraphDestinations.WelcomeDestination::class
            ),
            arrayOf(
                ObjectSerializer("navigation.destinations.SplashGraphDestinations.PrivacyPolicyDestination", SplashGraphDestinations.PrivacyPolicyDestination, arrayOf()),
                ObjectSerializer("navigation.destinations.SplashGraphDestinations.SplashDestination", SplashGraphDestinations.SplashDestination, arrayOf()),
                ObjectSerializer("navigation.destinations.SplashGraphDestinations.SplashGraph", SplashGraphDestinations.SplashGraph, arrayOf()),
                ObjectSerializer("navigation.destinations.SplashGraphDestinations.WelcomeDestination", SplashGraphDestinations.WelcomeDestination, arrayOf())
            ),
            arrayOf(
            )
        )
    }
}
