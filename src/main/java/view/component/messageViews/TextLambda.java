/*
 * Captures a string and two floats for GroupChatRootScreenKt.TypingAvatar and calls it again with
 * them when invoked with a Composer. The Integer argument is only unboxed, which rejects null. The
 * stored mask, with its lowest bit set and adjusted by updateChangedFlags, is passed instead.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class TextLambda implements kotlin.jvm.functions.Function2 {
    public final String text;
    public final float width;
    public final float height;
    public final int changedFlags;

    public TextLambda(final String text, final float width, final float height, final int changedFlags) {
        this.text = text;
        this.width = width;
        this.height = height;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(final Object o, final Object o2) {
        final Composer composer = (Composer)o;
        ((Integer)o2).intValue();
        final int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 0x1);
        GroupChatRootScreenKt.TypingAvatar(this.text, this.width, this.height, (Composer)composer, updateChangedFlags);
        return kotlin.Unit.INSTANCE;
    }
}
