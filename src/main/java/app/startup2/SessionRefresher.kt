package app.startup2

import app.logging.Log2
import app.config.LogLevel2
import java.util.concurrent.CancellationException
import kotlinx.coroutines.TimeoutCancellationException
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeout
import navigation.destinations.HomeGraphDestinations
import navigation.destinations.LoginGraphDestinations

/**
 * SessionRefresher
 * 1). Wait for the coordinator to resolve the state - with 7s timeout. If it fires,
 *    read the refresh token directly from the user repository.
 * 2). Warm up the inbox BEFORE publishing Ready for HomeGraph startups.
 * 3). Publish quantum contacts in the background when a refresh token is present.
 */
class SessionRefresher(private val coordinator: AppReadinessCoordinator){

    /**
     * If resolveState finishes within 7 s, nothing more happens here. The timeout and error paths
     * each publish Ready once before returning.
     */
    suspend fun refresh() {
        // TimeoutCancellationException is itself a CancellationException, so it must be caught
        // before the general cancellation clause below, or a timeout would be rethrown instead of
        // handled.
        try {
            // Step 1 - Wait for the coordinator to resolve, with a safety timeout.
            withTimeout(7_000) {
                coordinator.resolveState()
            }
        } catch (e: TimeoutCancellationException) {
            // Coordinator timed out - read token directly from the user repository.
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "AppReadinessCoordinator: Timeout resolving state")
            }

            val token = coordinator.userRepository.getRefreshTokenValue()
            // Fallback route: a null or blank token goes to the unauthenticated destination, then
            // pending profile setup, then home.
            val route = when {
                token.isNullOrBlank() -> coordinator.unauthenticatedDestination()
                coordinator.userRepository.isProfileSetupPending() -> LoginGraphDestinations.ProfileSetupDestination
                else -> HomeGraphDestinations.HomeGraph
            }

            // Warm up inbox cache before publishing Ready for HomeGraph startups.
            if (route == HomeGraphDestinations.HomeGraph) {
                // Awaited, so Ready for home is published only after warm-up returns.
                coordinator.warmUpChats()
            }

            coordinator.publishReady(route, null)

            // Publish quantum contacts after navigation, in the background so it
            // does not block what the user sees.
            if (!token.isNullOrBlank()) {
                // Runs in the coordinator's scope, so it outlives this call; failures are only
                // logged.
                coordinator.scope.launch {
                    try {
                        coordinator.publishQuantumContactsUseCase.invokeIfStale()
                    } catch (e: CancellationException) {
                        throw e
                    } catch (e: Exception) {
                        val publishLogger = Log2.logger
                        if (publishLogger.config.minSeverity <= LogLevel2.Error) {
                            publishLogger.log(
                                LogLevel2.Error,
                                "AppReadinessCoordinator: system contact publish failed - ${e.message}"
                            )
                        }
                    }
                }
            }
            return
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            val logger = Log2.logger
            if (logger.config.minSeverity <= LogLevel2.Error) {
                logger.log(LogLevel2.Error, "AppReadinessCoordinator: Error resolving state - ${e.message}")
            }
            // Any other failure sends the user to the unauthenticated destination.
            coordinator.publishReady(coordinator.unauthenticatedDestination(), null)
            return
        }
    }
}
