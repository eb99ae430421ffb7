/*
 * Holds one Long and a case number, and applies that value to its argument in a way chosen by the
 * case: setting an options limit, comparing, building a screen state, drawing a line, unpacking an
 * offset or binding a query parameter. The argument is cast to the type the case expects, so a
 * mismatched argument throws ClassCastException. Cases that only change or draw something fall
 * through and return Unit.
 */
package app.compare

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.dp
import app.cash.sqldelight.db.SqlPreparedStatement
import com.sky.database.ChatStateSyncMetaQueries
import com.sky.database.LinkPreviewCacheTableQueries
import com.sky.database.MyDevicesTableQueries
import com.sky.database.ProfilePictureCacheTableQueries
import com.sky.database.SignalTableQueries
import app.image.request.OptionsBuilder
import state.Countdown
import state.ScreenState

class ConfigAction(private val value: Long, private val caseId: Int) : (Any?) -> Any? {
    override fun invoke(p1: Any?): Any? {
        when (caseId) {
            0 -> {
                val options = p1 as OptionsBuilder
                options.limit = value
            }
            // True when the argument is at most the stored value, e.g. 5 against 5 gives true.
            1 -> return (p1 as Long) <= value
            2 -> {
                val state = p1 as ScreenState
                // Remaining milliseconds rounded up to whole seconds.
                val countdown = value.takeIf { it > 0L }?.let { Countdown(((it + 999L) / 1000L).toInt()) }
                return ScreenState.copyWith(
                    state, null, null, null, null, null, null, null, false, null, 0, null, true, "", countdown,
                    0L, null, null, false, 2039807
                )
            }
            3 -> {
                val scope = p1 as DrawScope
                val size = scope.size
                // The inset is 12% of the shorter side, and the line runs from bottom-left to
                // top-right; a 100 x 200 canvas gives inset 12, start (12, 188) and end (88, 12).
                val inset = size.minDimension * 0.12f
                val start = Offset(inset, size.height - inset)
                val end = Offset(size.width - inset, inset)
                val strokeWidth = with(scope) { 2.5.dp.toPx() }
                scope.drawLine(Color(value.toULong()), start, end, strokeWidth, StrokeCap.Round)
            }
            // The upper 32 bits give x and the lower 32 bits give y, so (3L shl 32) or 5L yields
            // IntOffset(3, 5).
            4 -> return IntOffset((value shr 32).toInt(), value.toInt())
            5 -> return ChatStateSyncMetaQueries.bindSyncMeta(value, p1 as SqlPreparedStatement)
            6 -> return LinkPreviewCacheTableQueries.bindPreviewSelect(value, p1 as SqlPreparedStatement)
            7 -> return LinkPreviewCacheTableQueries.bindPreviewDelete(value, p1 as SqlPreparedStatement)
            8 -> return MyDevicesTableQueries.bindDevice(value, p1 as SqlPreparedStatement)
            9 -> return ProfilePictureCacheTableQueries.bindProfilePicture(value, p1 as SqlPreparedStatement)
            10 -> return SignalTableQueries.bindSignal(value, p1 as SqlPreparedStatement)
            else -> return SignalTableQueries.bindSignalUpdate(value, p1 as SqlPreparedStatement)
        }
        return Unit
    }
}
