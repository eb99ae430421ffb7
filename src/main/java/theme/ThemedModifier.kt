package theme

import androidx.compose.material3.MaterialTheme
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.clip

/** Clips to the theme's medium shape, so a background drawn after it takes the theme's rounded corners (cards, buttons). */
@Suppress("UnusedReceiverParameter")
fun Modifier.themedModifier(theme: MaterialTheme): Modifier = composed { clip(MaterialTheme.shapes.medium) }
