/*
 * Builds the body of an info sheet as a centered column: a round badge with an icon, a bold title,
 * a dimmed line of text, and a full-width button that calls onClick. Gaps come from the
 * Dimens scale, and sizes and colors come from shared constants. The composable keeps no
 * state of its own, so every recomposition draws the same content.
 */
package view

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.LayoutDirection
import app.resources2.ImageResources
import app.resources2.SplashResources
import app.core.AppUtils
import app.ui.text.PainterResources
import modifiers.roundedCorners
import view.component.AppSpacer
import view.component.CustomTexts
import app.compose.providers.Dimens

@Composable
fun ColumnScope.EmailLoginInfoSheetContent(
    onClick: () -> Unit
) {
    Column(
        modifier = Modifier.fillMaxWidth(),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {

        // clip comes before background so that the fill is cut to the circle; in the other order
        // the square would be painted first.
        Box(
            modifier = Modifier
                .size(SectionSpacing)
                .clip(CircleShape)
                .background(SurfaceColor),
            contentAlignment = Alignment.Center
        ) {

            // A null content description marks the icon as decorative, so screen readers skip it.
            Image(
                painter = PainterResources.painterResource(ImageResources.emailInfoIcon.value),
                contentDescription = null,
                modifier = Modifier.size(TopSpacing)
            )
        }

        AppSpacer.Height(Dimens.spacingLarge)

        CustomTexts.customStringText(
            AppUtils.stringResource(SplashResources.privacyE2eeTitle.value),
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.Bold,
            textAlign = TextAlign.Center
        )

        AppSpacer.Height(Dimens.spacingMedium)

        // An alpha of 0.55 on onSurface dims this line below the title while keeping it in the
        // theme's colors.
        CustomTexts.customStringText(
            AppUtils.stringResource(SplashResources.youAreConnectedToTestServer.value),
            modifier = Modifier.fillMaxWidth(),
            textAlign = TextAlign.Center,
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f)
        )

        // The largest gap separates the button from the text above it.
        AppSpacer.Height(Dimens.spacingXxLarge)

        // ── Button ─────────────────────────
        Box(
            modifier = Modifier
                .fillMaxWidth()
                .height(FormSpacing)
                .roundedCorners(16)
                .background(BackgroundColor)
                .clickable { onClick() },
            contentAlignment = Alignment.Center
        ) {

            // Forcing left-to-right keeps the button content in that order even under a
            // right-to-left locale.
            CompositionLocalProvider(
                LocalLayoutDirection provides LayoutDirection.Ltr
            ) {
                PreviewComposables.tabLambda()
            }
        }
    }
}
