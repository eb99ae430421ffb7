/*
 * Nested scroll connection that turns a downward user drag at the top of a lazy list into a damped
 * pull offset. On fling it decides whether that pull went far enough to set the triggered flag.
 * The offset lives in onRefresh and the flag in chats, and dispatcher switches the whole behaviour
 * on or off. Downward drags go through consumeDrag, and upward drags first shrink any existing
 * offset. onPreFling compares the offset with sharedPrefs and then resets it.
 */
package view;

import androidx.compose.foundation.lazy.LazyListState;
import androidx.compose.runtime.MutableState;
import androidx.compose.ui.geometry.Offset;
import androidx.compose.ui.geometry.OffsetKt;
import androidx.compose.ui.input.nestedscroll.NestedScrollConnection;
import androidx.compose.ui.input.nestedscroll.NestedScrollSource;
import androidx.compose.ui.unit.Velocity;
import androidx.compose.ui.unit.VelocityKt;

public final class PullToRefreshConnection implements NestedScrollConnection {
    /**
     * True while a pull is in progress. consumeDrag sets it; it is cleared when an upward drag
     * finds no offset left or when the fling is handled.
     */
    public boolean adminService;
    public final boolean dispatcher;
    public final LazyListState options;
    public final float diffUtil;
    public final MutableState chats;
    public final MutableState onRefresh;
    public final float sharedPrefs;

    public PullToRefreshConnection(boolean dispatcher, LazyListState options, float diffUtil, MutableState chats,
            MutableState onRefresh, float sharedPrefs) {
        this.dispatcher = dispatcher;
        this.options = options;
        this.diffUtil = diffUtil;
        this.chats = chats;
        this.onRefresh = onRefresh;
        this.sharedPrefs = sharedPrefs;
    }

    public final long consumeDrag(int source, long available) {
        if (!dispatcher) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        // Only direct user drags are handled. Other scroll sources, such as flings, pass through
        // unconsumed.
        if (!NestedScrollSource.equals_impl0(source, NestedScrollSource.Companion.getUserInput_WNlRxjI())) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        // y component of the packed offset
        float dragY = Float.intBitsToFloat((int) (available & 0xffffffffL));
        if (dragY <= 0) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        // The pull starts only once the list is at its top, so a downward drag in mid-list scrolls
        // the list normally.
        if (options.getCanScrollBackward()) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        // No pull is accumulated while chats is already true.
        if (((Boolean) chats.getValue())) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        adminService = true;
        // the pull is damped by half and capped at the maximum offset
        float newOffset = ((Number) onRefresh.getValue()).floatValue() + dragY * 0.5f;
        // Example: offset 40 with a drag of 30 gives 55, and a cap of 50 stores 50. The whole 30
        // is still reported as consumed.
        onRefresh.setValue(Float.valueOf(newOffset > diffUtil ? diffUtil : newOffset));
        return OffsetKt.Offset(0f, dragY);
    }

    @Override
    public final long onPreScroll_OzD1aCk(long available, int source) {
        if (!dispatcher) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        if (!NestedScrollSource.equals_impl0(source, NestedScrollSource.Companion.getUserInput_WNlRxjI())) {
            return Offset.Companion.getZero_F1C5BW0();
        }
        float dragY = Float.intBitsToFloat((int) (available & 0xffffffffL));
        // Zero or downward movement is handed to consumeDrag. Only upward movement reaches the
        // shrinking logic below.
        if (!(dragY < 0)) {
            return consumeDrag(source, available);
        }
        if (((Number) onRefresh.getValue()).floatValue() > 0) {
            float prev = ((Number) onRefresh.getValue()).floatValue();
            float newOffset = prev + dragY * 0.5f;
            onRefresh.setValue(Float.valueOf(newOffset < 0 ? 0f : newOffset));
            // Dividing by the damping factor converts the offset change back into scroll units.
            // Example: offset 10 with a drag of -30 gives 10 - 15 = -5, clamped to 0. The consumed
            // amount is (0 - 10) / 0.5 = -20, and the remaining -10 scrolls the list.
            float consumed = (((Number) onRefresh.getValue()).floatValue() - prev) / 0.5f;
            return OffsetKt.Offset(0f, consumed);
        }
        // An upward drag with no offset left ends any pull and clears chats.
        adminService = false;
        chats.setValue(Boolean.valueOf(false));
        return Offset.Companion.getZero_F1C5BW0();
    }

    @Override
    public final long onPostScroll_DzOQY0M(long consumed, long available, int source) {
        return consumeDrag(source, available);
    }

    @Override
    public final Object onPreFling_QWom1Mo(long available, kotlin.coroutines.Continuation continuation) {
        if (dispatcher) {
            if (adminService) {
                // An offset at or above sharedPrefs sets chats true, anything lower sets it false.
                // In both cases the offset then snaps back to 0.
                boolean triggered = ((Number) onRefresh.getValue()).floatValue() >= sharedPrefs;
                chats.setValue(Boolean.valueOf(triggered));
                onRefresh.setValue(Float.valueOf(0f));
                adminService = false;
                // During a pull the whole vertical fling velocity is reported as consumed, so the
                // list does not fling afterwards. Without an active pull nothing is consumed.
                return Velocity.box_impl(VelocityKt.Velocity(0f, Velocity.getY_impl(available)));
            }
        }
        return Velocity.box_impl(Velocity.Companion.getZero_9UxMQ8M());
    }
}
