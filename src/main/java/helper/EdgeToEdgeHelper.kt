package helper

import android.os.Build
import androidx.activity.ComponentActivity
import androidx.core.view.WindowCompat

/**
 * Keeps a call activity's window drawn edge to edge behind its transparent system bars. start() lets
 * the content draw behind the bars and turns off the bars' contrast scrim, as MainActivity does after
 * enableEdgeToEdge; stop() puts back the
 * navigation bar's scrim, the one the platform enforces by default.
 */
class EdgeToEdgeHelper(private val activity: ComponentActivity) {

    fun start() {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.window.isNavigationBarContrastEnforced = false
            activity.window.isStatusBarContrastEnforced = false
        }
    }

    fun stop() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            activity.window.isNavigationBarContrastEnforced = true
        }
    }
}
