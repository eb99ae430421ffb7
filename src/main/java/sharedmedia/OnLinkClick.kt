/*
 * Immutable event value holding a url, delivered as an AuthenticationHandler.
 */
package sharedmedia

data class OnLinkClick(
    val url: String,
) : AuthenticationHandler
