/*
 * Restart lambda for groupCreateBanner: it captures one call's twelve arguments and two
 * changed-flag words, and on invoke replays the call with the given Composer. The constructor and
 * the replayed call use the same argument order, which is the only link between them.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

public final class ActionRowComposable implements Function2 {
    public final String title;
    public final String subtitle;
    /**
     * The primitive long and int are kept unboxed, so they reach groupCreateBanner without
     * conversion.
     */
    public final long timestamp;
    public final int count;
    public final boolean selected;
    public final String caption;
    public final boolean flagA;
    public final boolean flagB;
    public final Function0 onReply;
    public final Function0 onForward;
    public final Function0 onShare;
    public final Modifier modifier;
    public final int changedBits;
    public final int changedBits2;

    public ActionRowComposable(String title, String subtitle, long timestamp, int count, boolean selected, String caption, boolean flagA, boolean flagB, Function0 onReply, Function0 onForward, Function0 onShare, Modifier modifier, int changedBits, int changedBits2) {
        this.title = title;
        this.subtitle = subtitle;
        this.timestamp = timestamp;
        this.count = count;
        this.selected = selected;
        this.caption = caption;
        this.flagA = flagA;
        this.flagB = flagB;
        this.onReply = onReply;
        this.onForward = onForward;
        this.onShare = onShare;
        this.modifier = modifier;
        this.changedBits = changedBits;
        this.changedBits2 = changedBits2;
    }

    @Override
    public Object invoke(Object p1, Object p2) {
        Composer composer = (Composer) p1;
        ((Integer) p2).intValue();
        // Only the first flags word gets bit 0 ORed in; the second passes through
        // updateChangedFlags unchanged.
        int changed = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
        int changed2 = RecomposeScopeImplKt.updateChangedFlags(changedBits2);
        String caption = this.caption;
        Function0 onShare = this.onShare;
        Modifier modifier = this.modifier;
        // The Composer comes after modifier and before both flag words, which matches the
        // signature groupCreateBanner expects.
        MessagesListKt.groupCreateBanner(title, subtitle, timestamp, count, selected, caption, flagA, flagB, onReply, onForward, onShare, modifier, composer, changed, changed2);
        return Unit.INSTANCE;
    }
}
