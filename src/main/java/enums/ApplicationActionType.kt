package enums

import kotlinx.serialization.Serializable

/** What tapping a pushed notification does: LINK and NAVIGATE open its action as a URI. */
@Serializable
enum class ApplicationActionType {
    LINK,
    NAVIGATE
}
