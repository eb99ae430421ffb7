package app.notifications.settings

import androidx.compose.material3.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip

/** Clips to the theme's medium shape, the frame of the settings card and its rows. */
@Composable
fun Modifier.themedFrame(theme: MaterialTheme): Modifier = clip(theme.shapes.medium)
