/*
 * A ChatResult case whose only content is the displayLocation string.
 */
package app.messaging3

data class AlreadyExists(
    val displayLocation: String
) : ChatResult
