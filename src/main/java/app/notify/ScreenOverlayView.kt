package app.notify

import android.content.Context
import android.view.View

/** The 1x1 transparent view [KeepScreenOnController] adds to the decor view to hold keepScreenOn; [kind] is 0 there. */
internal class ScreenOverlayView(context: Context, @Suppress("unused") val kind: Int) : View(context)
