/*
 * Restart lambda for messagesList: it keeps every argument of one messagesList call so Compose can
 * replay the call with a fresh Composer. The constructor takes the arguments by position, and
 * invoke passes them back in the same order, followed by the Composer and the recomputed changed
 * flags.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import app.chat.ChatMessageListUiState;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class FieldsWrapperComposable implements Function2 {
    public final ChatMessageListUiState state;
    public final Function1 onSelect;
    public final Function1 onDismiss;
    public final String title;
    public final String subtitle;
    public final boolean showIcon;
    public final boolean showLabel;
    public final float alpha;
    public final boolean isEnabled;
    public final Modifier modifier;
    public final int changedBits;

    /**
     * Parameter names do not match the fields; only the assignment order maps them, so reordering
     * either list changes what messagesList receives.
     */
    public FieldsWrapperComposable(ChatMessageListUiState the_state, Function1 secondary, Function1 secondary_1, String secondary_2, String str_1, boolean secondary_3, boolean secondary_4, float secondary_5, boolean secondary_6, Modifier secondary_7, int changed_bits) {
        state = the_state;
        onSelect = secondary;
        onDismiss = secondary_1;
        title = secondary_2;
        subtitle = str_1;
        showIcon = secondary_3;
        showLabel = secondary_4;
        alpha = secondary_5;
        isEnabled = secondary_6;
        modifier = secondary_7;
        changedBits = changed_bits;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer secondary = (Composer) p1;
        ((Integer) p2).intValue();
        {
            // Bit 0 is ORed in before updateChangedFlags so the replayed call counts as forced.
            int i = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
            boolean x = isEnabled;
            Modifier xx = modifier;
            MessagesListKt.messagesList(state, onSelect, onDismiss, title, subtitle, showIcon, showLabel, alpha, x, xx, secondary, i);
            return Unit.INSTANCE;
        }
    }
}
