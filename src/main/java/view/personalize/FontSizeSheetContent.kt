/*
 * Draws the body of the font size sheet: a title, a preview line at the size for the current
 * index, a slider flanked by samples at the smallest and largest sizes, and an apply button. The
 * slider only writes its raw float into the caller-owned sliderPosition. The caller rounds that
 * into selectedIndex and recomposes this content, so the preview and the applied value follow the
 * slider. Apply hands the scale string at that index to onApply.
 */
package view.personalize

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableFloatState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.sp
import app.util.compat.getComposeStringResource
import app.profile.resources.AppPreferences
import app.theme.getSelectedContainer
import app.ui2.CustomSlider
import view.component.CustomWeightedText
import view.component.button.CustomButton
import view.privacy.PrivacySheetTitle
import app.compose.providers.Dimens

/**
 * Expects sizes and scales to be parallel lists, with selectedIndex valid in both; sizes.first()
 * and last() throw when sizes is empty. The slider range 0..lastIndex with scales.size - 2 steps
 * gives one stop per index: with 8 scales, range 0..7 and 6 steps yield 8 positions, and with
 * fewer than two scales the step count would be negative. The rounded corners use the file-level
 * cornerRadius.
 */
@Composable
internal fun ColumnScope.FontSizeSheetContent(
    title: String,
    onApply: (String) -> Unit,
    selectedIndex: Int,
    sizes: List<Int>,
    scales: List<String>,
    sliderPosition: MutableFloatState
) {
    val dimens = Dimens
    // Title and the sections below are emitted straight into the caller's ColumnScope, which
    // stacks them vertically.
    PrivacySheetTitle(title)

    // ✅ Preview Section
    Column(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(MaterialTheme.colorScheme.getSelectedContainer())
            .padding(horizontal = dimens.contentHorizontalPadding, vertical = dimens.sectionSpacing),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // Preview size tracks the slider: selectedIndex 4 with sizes 12..19 renders this text at
        // 16sp.
        CustomWeightedText(
            text = getComposeStringResource(AppPreferences.fontSizePreviewText),
            modifier = Modifier.fillMaxWidth(),
            color = MaterialTheme.colorScheme.onSurface,
            fontWeight = FontWeight.W500,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = sizes[selectedIndex].sp
            ),
            textAlign = TextAlign.Center
        )
    }

    Spacer(modifier = Modifier.height(dimens.sectionSpacing))

    // ✅ Slider
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .clip(RoundedCornerShape(cornerRadius))
            .background(
                MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.55f)
            )
            .padding(horizontal = dimens.contentHorizontalPadding, vertical = dimens.verticalPadding),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // Smallest sample
        CustomWeightedText(
            text = getComposeStringResource(AppPreferences.fontSizeSample),
            color = MaterialTheme.colorScheme.onSurface.copy(alpha = 0.55f),
            fontWeight = FontWeight.W600,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = sizes.first().sp // smallest
            )
        )

        // Slider
        CustomSlider(
            value = sliderPosition.floatValue,
            onProgressChange = { sliderPosition.floatValue = it },
            range = 0f..(scales.lastIndex.toFloat()),
            steps = scales.size - 2,
            modifier = Modifier
                .weight(1f)
                .padding(horizontal = dimens.spacingSmall)
        )

        // Largest sample
        CustomWeightedText(
            text = getComposeStringResource(AppPreferences.fontSizeSample),
            color = MaterialTheme.colorScheme.primary,
            fontWeight = FontWeight.W700,
            style = MaterialTheme.typography.bodyMedium.copy(
                fontSize = sizes.last().sp // largest
            )
        )
    }

    // The button sends the scale at the rounded index, not the raw slider float, so a position of
    // 3.6 applies scales[4].
    Spacer(modifier = Modifier.height(dimens.sectionSpacing))

    // ✅ Apply Button
    CustomButton(
        title = getComposeStringResource(AppPreferences.applyLabel),
        onClick = { onApply(scales[selectedIndex]) },
        modifier = Modifier.fillMaxWidth(),
        height = dimens.buttonHeight
    )
}
