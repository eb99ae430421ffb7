/*
 * Every member of PainterResources returns the same Painter: painterResource forwards to the
 * compose resources library's painterResource, and each other name forwards to painterResource, so
 * behaviour can only change there.
 */
package app.ui.text

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.painter.Painter
import org.jetbrains.compose.resources.DrawableResource

/**
 * The painter of a compose drawable resource, under the names the screens call it by (Java callers
 * pass the composer through the static members).
 */
object PainterResources {
    /**
     * JvmStatic makes each member a static method for Java callers; being Composable, each may
     * only be called during composition.
     */
    @JvmStatic
    @Composable
    fun painterResource(resource: DrawableResource): Painter = org.jetbrains.compose.resources.painterResource(resource)

    /**
     * The eight aliases below add no logic, so any change to painterResource reaches all of them.
     */
    @JvmStatic @Composable fun painter(resource: DrawableResource): Painter = painterResource(resource)
    @JvmStatic @Composable fun painterFor(resource: DrawableResource): Painter = painterResource(resource)
    @JvmStatic @Composable fun painterOf(resource: DrawableResource): Painter = painterResource(resource)
    @JvmStatic @Composable fun load(resource: DrawableResource): Painter = painterResource(resource)
    @JvmStatic @Composable fun loadPainter(resource: DrawableResource): Painter = painterResource(resource)
    @JvmStatic @Composable fun getPainter(resource: DrawableResource): Painter = painterResource(resource)
    @JvmStatic @Composable fun toPainter(resource: DrawableResource): Painter = painterResource(resource)
    @JvmStatic @Composable fun resolve(resource: DrawableResource): Painter = painterResource(resource)
}
