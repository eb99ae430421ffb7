/*
 * Draws a clickable row with a rounded primary-colored background holding an icon, a fixed spacer
 * and a small label. Every size and padding value comes from Dimens, so
 * layout changes belong there rather than here.
 */
package ui.compose

import androidx.compose.foundation.combinedClickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.Icon
import androidx.compose.material.Text
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.painter.Painter
import androidx.compose.ui.unit.sp
import view.component.AppSpacer
import styling.BackgroundStyles
import app.compose.providers.Dimens

/**
 * iconColor and textColor are optional overrides: null keeps the icon's own colors and uses the
 * theme's surface color for the label.
 */
@Composable
fun IconTextButton(text: String, icon: Painter, iconColor: Color? = null, textColor: Color? = null, onClick: () -> Unit) {

    // The background modifier comes before padding, so the fill and rounded corners cover the
    // padded area as well as the content.
    Row(
        BackgroundStyles.roundedBackground(modifier = Modifier, color = MaterialTheme.colorScheme.primary, cornerRadius = Dimens.buttonCornerRadius, shape = MaterialTheme.shapes.large)
            .padding(horizontal = Dimens.buttonHorizontalPadding, vertical = Dimens.buttonVerticalPadding)
            .combinedClickable(onClick = { onClick() }),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.Center
    ) {
        // A null contentDescription marks the icon as decorative, so accessibility services
        // announce only the label. Color.Unspecified applies no tint and keeps the painter's
        // original colors.
        Icon(
            painter = icon,
            contentDescription = null,
            modifier = Modifier.size(Dimens.iconSize),
            tint = (iconColor ?: Color.Unspecified)
        )

        AppSpacer(widthDp = Dimens.iconSpacing)

        // copy keeps titleSmall's other attributes but forces 10sp and the chosen color, so
        // changes to the theme typography alter weight and family but never this size.
        Text(
            text = text,
            style = MaterialTheme.typography.titleSmall.copy(
                fontSize = 10.sp,
                color = textColor ?: MaterialTheme.colorScheme.surface

            )
        )
    }



}
