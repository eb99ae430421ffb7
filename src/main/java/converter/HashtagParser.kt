package converter

import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

/**
 * The message row's hashtags column: a JSON array of the hashtag bodies, or null when a message
 * has none.
 */
object HashtagParser {
    fun encode(hashtags: List<String>): String? = if (hashtags.isEmpty()) null else Json.encodeToString(ListSerializer(String.serializer()), hashtags)

    fun parse(column: String?): List<String> = if (column.isNullOrBlank()) emptyList() else Json.decodeFromString(ListSerializer(String.serializer()), column)
}
