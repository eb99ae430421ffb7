package view.privacy

/**
 * Holds string resources rather than text. PrivacyBody resolves them during composition.
 */
data class PrivacySectionData(
    val title: app.util2.StringResource,
    val body: app.util2.StringResource
)
