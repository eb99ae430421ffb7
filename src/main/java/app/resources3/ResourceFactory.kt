/*
 * Returns one fixed value per integer case, chosen when the object is built and produced again on
 * each call. ResourceFactory is itself a no-argument function returning Any?, so callers invoke it
 * and must cast the result to the type their case yields. Cases 0–2 and 13–17 build StringResource values
 * from a string key and two ResourceItem entries, cases 11–12 build DrawableResource values from a drawable key and one
 * entry, and cases 20 onward return socket model serializers. The rest are plain constants or
 * fresh state holders.
 */
package app.resources3

import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.unit.dp
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.DrawableResource

/**
 * caseIdentifier is fixed at construction, so an instance always yields the same kind of value.
 */
class ResourceFactory(private val caseIdentifier: Int) : () -> Any? {
    /**
     * Nothing is cached: each call runs the when again and builds new objects, so two calls with
     * case 8 give two separate MutableState instances.
     */
    override fun invoke(): Any? {
        // Alias for Unit, returned by cases 7 and 9.
        val it = Unit
        // Any number not listed, such as 29 or -1, falls to else and gets the album upload ids
        // serializer.
        return when (caseIdentifier) {
            0 -> StringResource(
                "string:privacyRetentionTitle", "privacyRetentionTitle",
                setOf(
                    ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 1976L, 49L),
                    ResourceItem(emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3324L, 81L),
                )
            )
            1 -> StringResource(
                "string:privacyRightsBody", "privacyRightsBody",
                setOf(
                    ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2026L, 189L),
                    ResourceItem(emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3406L, 305L),
                )
            )
            2 -> StringResource(
                "string:privacyRightsTitle", "privacyRightsTitle",
                setOf(
                    ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.start.splash.generated.resources/values-en/strings.commonMain.cvr", 2216L, 42L),
                    ResourceItem(emptySet(), "composeResources/messenger.feature.start.splash.generated.resources/values/strings.commonMain.cvr", 3712L, 46L),
                )
            )
            // Cases 3 and 4 both give null, so a caller cannot tell them apart from the result
            // alone.
            3 -> null
            4 -> null
            // A new empty set typed as Set<Any>.
            5 -> emptySet<Any>()
            6 -> 0.28f
            7 -> it
            // A new state holder starting at null on every call.
            8 -> mutableStateOf(null)
            9 -> it
            10 -> false
            // Drawable keys use one ResourceItem entry with an empty set and -1L for both numbers, unlike
            // the two-entry string keys above.
            11 -> DrawableResource(
                "drawable:add_story",
                setOf(ResourceItem(emptySet(), "composeResources/messenger.feature.story.generated.resources/drawable/add_story.xml", -1L, -1L))
            )
            12 -> DrawableResource(
                "drawable:ic_story_no",
                setOf(ResourceItem(emptySet(), "composeResources/messenger.feature.story.generated.resources/drawable/ic_story_no.xml", -1L, -1L))
            )
            13 -> StringResource(
                "string:createNewStory", "createNewStory",
                setOf(
                    ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.story.generated.resources/values-en/strings.commonMain.cvr", 10L, 34L),
                    ResourceItem(emptySet(), "composeResources/messenger.feature.story.generated.resources/values/strings.commonMain.cvr", 10L, 66L),
                )
            )
            14 -> StringResource(
                "string:minutes_ago", "minutes_ago",
                setOf(
                    ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.story.generated.resources/values-en/strings.commonMain.cvr", 45L, 35L),
                    ResourceItem(emptySet(), "composeResources/messenger.feature.story.generated.resources/values/strings.commonMain.cvr", 77L, 51L),
                )
            )
            15 -> StringResource(
                "string:noStories", "noStories",
                setOf(
                    ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.story.generated.resources/values-en/strings.commonMain.cvr", 81L, 37L),
                    ResourceItem(emptySet(), "composeResources/messenger.feature.story.generated.resources/values/strings.commonMain.cvr", 129L, 81L),
                )
            )
            16 -> StringResource(
                "string:noStoryDescription", "noStoryDescription",
                setOf(
                    ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.story.generated.resources/values-en/strings.commonMain.cvr", 119L, 122L),
                    ResourceItem(emptySet(), "composeResources/messenger.feature.story.generated.resources/values/strings.commonMain.cvr", 211L, 226L),
                )
            )
            17 -> StringResource(
                "string:story", "story",
                setOf(
                    ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("en")), "composeResources/messenger.feature.story.generated.resources/values-en/strings.commonMain.cvr", 242L, 25L),
                    ResourceItem(emptySet(), "composeResources/messenger.feature.story.generated.resources/values/strings.commonMain.cvr", 438L, 29L),
                )
            )
            // A new state holder starting at false, distinct from case 10's plain Boolean.
            18 -> mutableStateOf(false)
            19 -> 0.dp
            // Serializer of the nested TurnConfig class, not of CallAcceptedResponse itself.
            20 -> dataSource.socket.models.CallAcceptedResponse.TurnConfig.createSerializer()
            21 -> dataSource.socket.models.CallConnectWebRTCAckResponse.createSerializer()
            22 -> dataSource.socket.models.CallConnectWebRTCRequest.createSerializer()
            23 -> dataSource.socket.models.CallGetProducersAckResponse.createSerializer()
            24 -> dataSource.socket.models.CallJoinWithWebRtcAckResponse.createSerializer()
            25 -> dataSource.socket.models.CallStartRequest.createSerializer()
            26 -> dataSource.socket.models.DeleteDirectMessage.createSerializer()
            27 -> dataSource.socket.models.DeleteForEveryoneSyncRequest.createSerializer()
            // DeleteForMeSyncPayload supplies two serializers: message ids here for case 28, album
            // upload ids for else.
            28 -> dataSource.socket.models.DeleteForMeSyncPayload.messageIdsSerializer()
            else -> dataSource.socket.models.DeleteForMeSyncPayload.albumUploadIdsSerializer()
        }
    }
}
