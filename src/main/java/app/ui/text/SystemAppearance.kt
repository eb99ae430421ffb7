package app.ui.text

import android.app.Activity
import android.content.ContextWrapper
import androidx.compose.runtime.Composable
import androidx.compose.runtime.SideEffect
import androidx.compose.ui.platform.LocalView
import androidx.core.view.WindowCompat

/**
 * Tells the window that hosts this composition whether its navigation bar is light, so the system
 * draws dark bar icons on it (and light ones otherwise).
 */
@Composable
fun SystemAppearance(lightNavigationBars: Boolean) {
    val view = LocalView.current
    SideEffect {
        var context = view.context
        while (context !is Activity && context is ContextWrapper) context = context.baseContext
        val window = (context as? Activity)?.window ?: return@SideEffect
        WindowCompat.getInsetsController(window, view).isAppearanceLightNavigationBars = lightNavigationBars
    }
}
