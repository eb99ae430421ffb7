/*
 * The story module's texts the story page reads, by their entries in the story module's table (the
 * same entries as app/resources3/ResourceFactory cases 17 and 14).
 */
package storyresources

import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

object StoryStrings {
    private const val EN = "composeResources/messenger.feature.story.generated.resources/values-en/strings.commonMain.cvr"
    private const val DEFAULT = "composeResources/messenger.feature.story.generated.resources/values/strings.commonMain.cvr"

    /** The story page's title (its top bar, navigation icon hidden). */
    val actionLabel: Lazy<StringResource> = lazy {
        StringResource(
            "string:story", "story",
            setOf(ResourceItem(setOf(LanguageQualifier("en")), EN, 242L, 25L), ResourceItem(emptySet(), DEFAULT, 438L, 29L)),
        )
    }

    /** A story row's subtitle, formatted with the minutes since the story's update. */
    val minutesAgo: Lazy<StringResource> = lazy {
        StringResource(
            "string:minutes_ago", "minutes_ago",
            setOf(ResourceItem(setOf(LanguageQualifier("en")), EN, 45L, 35L), ResourceItem(emptySet(), DEFAULT, 77L, 51L)),
        )
    }
}
