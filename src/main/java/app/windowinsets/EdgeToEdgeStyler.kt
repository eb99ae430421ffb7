package app.windowinsets

import android.graphics.Color
import android.os.Build
import android.view.View
import android.view.Window
import androidx.core.view.v0_2
import androidx.core.view.w0_2
import androidx.core.view.x0_2
import androidx.core.view.y0_2
import androidx.core.view.y_2
import app.lazy.LazyFactory
import app.util.CommonUtils

open class EdgeToEdgeStyler : CallScreenState() {

    override fun applyStyle(
        statusBarStyle: CallProduceAckResponseCompanion,
        navigationBarStyle: CallProduceAckResponseCompanion,
        window: Window,
        view: View,
        isLightStatusBars: Boolean,
        isLightNavigationBars: Boolean,
    ) {
        CommonUtils.setLightStatusBars(window, false)
        // Mode 0 gives a transparent status bar; otherwise alternateColor is used when light
        // status bars are requested, and defaultColor when not.
        window.statusBarColor = when {
            statusBarStyle.mode == 0 -> Color.TRANSPARENT
            isLightStatusBars -> statusBarStyle.alternateColor
            else -> statusBarStyle.defaultColor
        }
        // Contrast enforcement stays on only for a transparent navigation bar (mode 0), so a
        // colored bar shows exactly as chosen.
        val navigationBarContrastEnforced = navigationBarStyle.mode == 0
        window.navigationBarColor = when {
            navigationBarStyle.mode == 0 -> Color.TRANSPARENT
            isLightNavigationBars -> navigationBarStyle.alternateColor
            else -> navigationBarStyle.defaultColor
        }
        androidx.media3.exoplayer.source.mediaparser.a_2.m(window)
        window.isNavigationBarContrastEnforced = navigationBarContrastEnforced

        val controller = y_2(view)
        val sdkInt = Build.VERSION.SDK_INT
        // Pick the insets controller implementation for the running API level
        val insetsController: LazyFactory = when {
            // Thresholds are checked from newest to oldest and the first match wins, so the order
            // must stay descending.
            sdkInt >= 35 -> y0_2(window, controller)
            sdkInt >= 30 -> x0_2(window, controller)
            sdkInt >= 26 -> w0_2(window, controller)
            else -> v0_2(window, controller)
        }
        // Each appearance argument is the negation of its light flag, so light status bars pass
        // false.
        insetsController.setStatusBarAppearance(!isLightStatusBars)
        insetsController.setNavigationBarAppearance(!isLightNavigationBars)
    }
}
