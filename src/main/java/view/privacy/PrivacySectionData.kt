/*
 * Pairs a section's heading resource with its body resource for display.
 */
package view.privacy

data class PrivacySectionData(
    val title: org.jetbrains.compose.resources.StringResource,
    val body: org.jetbrains.compose.resources.StringResource
)
