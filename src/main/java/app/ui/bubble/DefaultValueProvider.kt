/*
 * Acts as a zero-argument function whose result depends on the index fixed at construction. The
 * results cover layout defaults, theme values, empty images and painters, an Android asset
 * manager, an HTTP client, and request and response serializers. The when runs on every invoke, so
 * values built by a constructor or builder are created anew for each call. These include the
 * Handler, the MutableState, the bitmap, the vector and the HTTP client.
 */
package app.ui.bubble

import android.os.Handler
import android.os.Looper
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.painter.BitmapPainter
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.unit.dp
import app.theme2.LightAppColors
import app.theme2.ThemeOverride
import app.util2.EmptyPainterHolder
import app.util2.EmptyVectorHolder
import app.ui.text.PainterResources
import dto.request.AuthRequest
import dto.request.CompleteUploadRequest
import dto.request.DeleteMessagesRequest
import dto.request.GroupRequest
import dto.request.ProfileRequest
import dto.request.ReplenishOneTimePreKeysRequest
import dto.request.UploadSignalKeysRequest
import dto.request.UserRequest
import dto.response.AuthDto
import dto.response.BlockedUsersDto
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import org.jetbrains.compose.resources.AndroidContextProvider

/** Shared factory producing a default value selected by [index]. */
class DefaultValueProvider(
    val index: Int
) : () -> Any? {
    /**
     * Indexes 0 through 28 each select their own branch. Any other index, whether negative such as
     * -1 or larger such as 29, falls to the else branch.
     */
    override fun invoke(): Any? = when (index) {
        // Throws with the same message as the default of LocalBubbleLayoutAvailableWidthDp; index
        // 1 returns the same value as LocalMessageGroupPosition's default.
        0 -> error("No bubble layout width provided")
        1 -> ItemPlacement.Single
        2 -> ThemeOverride()
        3 -> LightAppColors
        4 -> mutableStateOf(false)
        5 -> Handler(Looper.getMainLooper())
        6 -> null
        7 -> PainterResources.emptyImageBitmap.value
        8 -> ImageBitmap(1, 1)
        // Builds a 1dp by 1dp vector with a 1 by 1 viewport and no paths added.
        9 -> ImageVector.Builder(
            "emptyImageVector",
            1.dp, 1.dp,
            1f, 1f
        ).build()
        10 -> BitmapPainter(PainterResources.emptyImageBitmap.value)
        11 -> PainterResources.emptyPainter.value
        12 -> PainterResources.emptyImageVector.value
        13 -> ""
        14 -> EmptyPainterHolder
        15 -> EmptyVectorHolder
        // Returns the assets of the context held by AndroidContextProvider, and throws
        // IllegalStateException when that context is null.
        16 -> (AndroidContextProvider.e
            ?: error("Android context is not initialized. If it happens in the Preview mode then call PreviewContextConfigurationEffect() function.")).assets
        // The client connects within 20 seconds, allows 60 seconds between reads, caps a whole
        // call at 10 minutes and retries after connection failures.
        17 -> OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .callTimeout(10, TimeUnit.MINUTES)
            .retryOnConnectionFailure(true)
            .build()
        18 -> AuthRequest.createSerializer()
        19 -> CompleteUploadRequest.partsSerializer()
        20 -> DeleteMessagesRequest.messagesSerializer()
        21 -> GroupRequest.sealedSerializer()
        22 -> GroupRequest.AddMembersBody.createChildSerializers()
        23 -> GroupRequest.CreateGroupBody.createChildSerializers()
        24 -> ProfileRequest.createSerializer()
        25 -> ReplenishOneTimePreKeysRequest.oneTimePreKeyListSerializer()
        26 -> UploadSignalKeysRequest.oneTimePreKeysSerializer()
        27 -> UserRequest.createSerializer()
        28 -> AuthDto.createSealedSerializer()
        else -> BlockedUsersDto.createChildSerializer()
    }
}
