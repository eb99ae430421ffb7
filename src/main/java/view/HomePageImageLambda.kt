/*
 * Draws the default save-message avatar as a Compose image that fills all the space its parent
 * allows; the null content description marks it as decorative for accessibility services.
 */
package view

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.home.resources.HomeResources
import org.jetbrains.compose.resources.painterResource

val homePageImageLambda: @Composable (() -> Unit) =
    @Composable {
        Image(
            painter = painterResource(HomeResources.defaultAvatarSaveMessageIcon.value),
            contentDescription = null,
            modifier = Modifier.fillMaxSize()
        )
    }
