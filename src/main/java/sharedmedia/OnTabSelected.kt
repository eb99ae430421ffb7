/*
 * Immutable event value holding an AppColors tab, delivered as an AuthenticationHandler.
 */
package sharedmedia

data class OnTabSelected(
    val tab: AppColors,
) : AuthenticationHandler
