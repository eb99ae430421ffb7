/*
 * Shows a white 13 sp label from the StringKeys.buttonLabel resource; as an invoke operator on
 * RowScope it can be called as ButtonLabelComposable() only inside a Row.
 */
package view.component.messageViews

import androidx.compose.foundation.layout.RowScope
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.sp
import app.chat.resources.StringKeys
import app.util.compat.getComposeStringResource

object ButtonLabelComposable {

    @Composable
    operator fun RowScope.invoke() {
        Text(
            getComposeStringResource(StringKeys.buttonLabel),
            color = Color.White,
            fontSize = 13.sp
        )
    }
}
