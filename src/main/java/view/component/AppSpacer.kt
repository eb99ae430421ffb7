/*
 * An empty gap of the given height and width; an omitted side is 0 dp, so AppSpacer(12.dp) is a
 * vertical gap in a Column and AppSpacer(width = 12.dp) a horizontal one in a Row.
 */
package view.component

import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.width
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

@Composable
fun AppSpacer(height: Dp = 0.dp, width: Dp = 0.dp) {
    Spacer(Modifier.height(height).width(width))
}
