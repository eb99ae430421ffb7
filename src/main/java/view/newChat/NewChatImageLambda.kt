/*
 * Defines a composable that fills its available space with the new-chat background image from
 * AppUtils. Its content description is null, so accessibility services treat it as decorative.
 */
package view.newChat

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import app.core.AppUtils
import org.jetbrains.compose.resources.painterResource

val NewChatImageLambda: @Composable () -> Unit = {
    Image(
        painter = painterResource(AppUtils.newChatBackground()),
        contentDescription = null,
        modifier = Modifier.fillMaxSize()
    )
}
