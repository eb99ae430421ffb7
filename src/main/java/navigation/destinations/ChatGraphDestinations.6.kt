package navigation.destinations

import app.providers.NavDestination
import kotlinx.serialization.Serializable

@Serializable
sealed interface ChatGraphDestinations : NavDestination {

    /**
     * Only chatId is required. The other fields default to null or zero, so a caller can pass
     * whatever group details it already has.
     */
    @Serializable
    data class GroupSettingsDestination(
        val chatId: String,
        val groupTitle: String? = null,
        val memberCount: Int = 0,
        val groupAvatarUri: String? = null,
        val groupDescription: String? = null,
    ) : ChatGraphDestinations

    /** Navigate to hashtag search results */
    @Serializable
    data class HashtagSearchDestination(
        val chatId: String,
        val hashtag: String,
        val sourceIsGroup: Boolean = false,
    ) : ChatGraphDestinations
}
