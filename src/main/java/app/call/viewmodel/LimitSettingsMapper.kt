/*
 * Pairs one integer with a field selector. Depending on the field, it copies the integer into a
 * call screen, call, home, chat or group chat state, compares it with an incoming Int or frame
 * size, or loads it as a drawable resource for coil. Any field above 10 or below 0 sets the group
 * chat scroll index.
 */
package app.call.viewmodel

import app.call.CallState
import androidx.appcompat.content.res.AppCompatResources
import app.chat4.GroupChatState
import chat2.ChatState
import coil3.request.ImageRequest
import coil3.asImage
import io.ktor.websocket.Frame
import io.ktor.websocket.WebSocketDeflateExtension
import view.HomeState

// Applies an int-based state update or comparison selected by [field].
class LimitSettingsMapper(private val value: Int, private val field: Int) : (Any?) -> Any? {
    override fun invoke(data: Any?): Any? {
        return when (field) {
            0 -> (data as CallScreenState).copy(limit = value)
            // Fields 1 and 2 differ only at equality: with value 5, input 5 gives false here and
            // true for field 2.
            1 -> (data as Int) > value
            2 -> (data as Int) >= value
            3 -> (data as HomeState).copy(selectedTab = value)
            4 -> (data as CallState).copy(remainingTime = value)
            // coil's placeholder/error/fallback(resId) image factories: the drawable from the request's context.
            5, 6, 7 -> checkNotNull(AppCompatResources.getDrawable((data as ImageRequest).context, value)) {
                "Invalid resource ID: $value"
            }.asImage()
            // ktor WebSocketDeflateExtension.Config.compressIfBiggerThan(value).
            8 -> (data as Frame).data.size > value
            9 -> (data as ChatState).copy(scrollIndex = value)
            10 -> (data as ChatState).copy(selectedIndex = value)
            else -> (data as GroupChatState).copy(scrollIndex = value)
        }
    }
}
