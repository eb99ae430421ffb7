/*
 * Declares the sealed, serializable set of routes for the login navigation graph; only
 * VerificationDestination carries arguments.
 */
package navigation.destinations

import kotlinx.serialization.Serializable
import navigation.NavDestinationRoute

@Serializable
sealed interface LoginGraphDestinations : NavDestinationRoute {

    @Serializable
    data object LoginGraph : LoginGraphDestinations

    @Serializable
    data object LoginDestination : LoginGraphDestinations

    /**
     * Holds the mobile number being verified and the countdown start in seconds, which is 120 when
     * the caller gives none.
     */
    @Serializable
    data class VerificationDestination(
        val mobileNumber: String,
        val initialRemainSecond: Int = OTP_VALIDITY_SECONDS
    ) : LoginGraphDestinations

    @Serializable
    data object ProfileSetupDestination : LoginGraphDestinations

    @Serializable
    data object LinkDeviceDestination : LoginGraphDestinations

    companion object {
        /**
         * Default countdown length, in seconds, used by VerificationDestination.
         */
        const val OTP_VALIDITY_SECONDS = 120
    }
}
