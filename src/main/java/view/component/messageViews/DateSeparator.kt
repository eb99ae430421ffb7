/*
 * Draws a centered, rounded date label for a message timestamp and a floating version of it that
 * fades in and out. FloatingDateHeader keeps the last non-null date in remembered state and passes
 * it to DateSeparator, so the shown date is decoupled from the visibility flag.
 */
package view.component.messageViews

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.unit.dp
import app.time.format.formatMessageDateLocalized
import view.component.CustomWeightedText
import app.compose.providers.Dimens

@Composable
fun DateSeparator(dateMillis: Long?, modifier: Modifier) {
    // A null timestamp draws nothing at all.
    dateMillis ?: return
    val dimens = Dimens
    Box(
        modifier = Modifier.fillMaxWidth()
            .padding(horizontal = 0.dp, vertical = dimens.paddingLarge),
        contentAlignment = Alignment.Center
    ) {
        CustomWeightedText(
            text = formatMessageDateLocalized(dateMillis),
            modifier = Modifier
                .clip(RoundedCornerShape(12.dp))
                .background(
                    MaterialTheme.colorScheme.surfaceVariant.copy(alpha = 0.7f)
                )
                .padding(horizontal = dimens.paddingLarge, vertical = dimens.paddingMedium),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            fontSize = MaterialTheme.typography.labelMedium.fontSize
        )
    }
}

@Composable
fun FloatingDateHeader(
    dateMillis: Long?,
    visible: Boolean,
    modifier: Modifier
) {
    // Starts null, so nothing is drawn until a first non-null date arrives.
    val displayDate = remember { mutableStateOf<Long?>(null) }

    // Reruns whenever dateMillis changes; a null input keeps the previous value. For example, 1000
    // then null keeps showing 1000 while the header fades out.
    LaunchedEffect(dateMillis) {
        if (dateMillis != null) displayDate.value = dateMillis
    }

    // Skips AnimatedVisibility entirely until some date has been stored.
    displayDate.value?.let { millis ->
        AnimatedVisibility(
            modifier = modifier,
            visible = visible,
            enter = fadeIn(),
            exit = fadeOut()
        ) {
            DateSeparator(millis, Modifier)
        }
    }
}
