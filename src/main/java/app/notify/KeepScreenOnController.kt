/*
 * Keeps the hosting activity's screen awake and can dim it, driven by a VisibilityMode and an
 * enable check. applyMode works out the effective mode. It then adds or reuses a tiny overlay view
 * whose keepScreenOn flag holds the screen on, and it lowers or restores the window brightness.
 * The brightness in force before the first dim is saved and written back on restore, so dim and
 * restore calls can repeat in any order.
 */
package app.notify

import android.app.Activity
import android.content.ContextWrapper
import android.graphics.Color
import android.provider.Settings
import android.view.View
import android.view.Window

internal class KeepScreenOnController(
    private val hostView: View,
    private val enabledProvider: () -> Boolean
) {
    /**
     * If no Activity is found in the wrapper chain, this stays null and applyMode does nothing.
     */
    private val window: Window? = kotlin.run {
        // Walk the wrapper chain up to the hosting activity
        var context = hostView.context
        while (context is ContextWrapper) {
            if (context is Activity) break
            context = context.baseContext
        }
        (context as? Activity)?.window
    }
    private var savedBrightness: Float? = null
    private var overlayView: ScreenOverlayView? = null

    fun applyMode(mode: VisibilityMode, allowDim: Boolean) {
        val window = window ?: return
        // While the enable check returns false, every call acts as Off, so the overlay is removed
        // and the brightness is restored.
        val effectiveMode = if (enabledProvider()) mode else VisibilityMode.Off
        try {
            when (effectiveMode) {
                VisibilityMode.KeepOn -> {
                    keepScreenOn(window)
                    restoreBrightness(window)
                }

                VisibilityMode.KeepOnAllowDim -> {
                    keepScreenOn(window)
                    if (allowDim) {
                        applyBrightness(window)
                    } else {
                        restoreBrightness(window)
                    }
                }

                VisibilityMode.Off -> {
                    overlayView?.let { view ->
                        view.keepScreenOn = false
                        (view.parent as? android.view.ViewGroup)?.removeView(view)
                    }
                    overlayView = null
                    restoreBrightness(window)
                }
            }
        } catch (e: Throwable) {
            // Failures here are ignored.
        }
    }

    // A 1x1 transparent view attached to the decor view holds the keep-screen-on flag.
    private fun keepScreenOn(window: Window) {
        // An existing overlay is reused, so repeated calls never add a second view.
        overlayView?.let {
            it.keepScreenOn = true
            return
        }

        // A decor view that is not a ViewGroup gets no overlay.
        val decor = window.decorView as? android.view.ViewGroup ?: return
        val view = ScreenOverlayView(decor.context, 0).apply {
            setBackgroundColor(Color.TRANSPARENT)
            importantForAccessibility = View.IMPORTANT_FOR_ACCESSIBILITY_NO
            isClickable = false
            isFocusable = false
        }
        decor.addView(
            view,
            android.view.ViewGroup.LayoutParams(1, 1)
        )
        view.keepScreenOn = true
        overlayView = view
    }

    private fun applyBrightness(window: Window) {
        val attrs = window.attributes
        // The value is saved only on the first dim, so later dims never save an already dimmed
        // brightness.
        if (savedBrightness == null) {
            savedBrightness = attrs.screenBrightness
        }
        val original = savedBrightness ?: return
        // Without an explicit window brightness, fall back to the system setting
        val base = if (original in 0.0f..1.0f) {
            original
        } else {
            // The system setting runs 0 to 255, so 128 becomes about 0.50; if the read fails, 0.5
            // is used.
            runCatching { Settings.System.getInt(window.context.contentResolver, "screen_brightness") / 255.0f }.getOrDefault(0.5f).coerceIn(0.0f, 1.0f)
        }
        // The target is a fifth of base, kept within 0.01 to 0.15 and never above base. A base of
        // 0.5 gives 0.1, a base of 1.0 gives 0.2 capped to 0.15, and a base of 0.03 gives 0.006
        // raised to 0.01.
        val target = (base * 0.20f).coerceIn(0.01f, 0.15f).coerceAtMost(base.coerceAtLeast(0.01f))
        // The window attributes are written only when the brightness actually changes.
        if (attrs.screenBrightness != target) {
            attrs.screenBrightness = target
            window.attributes = attrs
        }
    }

    private fun restoreBrightness(window: Window) {
        val original = savedBrightness ?: return
        val attrs = window.attributes
        attrs.screenBrightness = original
        window.attributes = attrs
        // Clearing the saved value lets the next dim save a fresh one, and a second restore then
        // does nothing.
        savedBrightness = null
    }
}
