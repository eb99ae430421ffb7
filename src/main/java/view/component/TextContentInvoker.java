/*
 * Replays a MessageOptionsKt.MessageOptionItem call against the Composer passed to invoke, using a
 * captured string, DrawableResource, callback, modifier companion, two longs and a flag.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class TextContentInvoker implements kotlin.jvm.functions.Function2 {

    public final String text;
    public final org.jetbrains.compose.resources.DrawableResource style;
    public final kotlin.jvm.functions.Function0 content;
    /**
     * Typed Modifier.Companion, so it can hold only the companion Modifier object or null.
     */
    public final Modifier.Companion modifier;

    public final long colorA;
    public final long colorB;

    public final boolean flag;
    public final int changedFlags1;
    public final int changedFlags2;

    public TextContentInvoker(String text, org.jetbrains.compose.resources.DrawableResource style, kotlin.jvm.functions.Function0 content, Modifier.Companion modifier, long colorA, long colorB, boolean flag, int changedFlags1, int changedFlags2) {
        this.text = text;
        this.style = style;
        this.content = content;
        this.modifier = modifier;
        this.colorA = colorA;
        this.colorB = colorB;
        this.flag = flag;
        this.changedFlags1 = changedFlags1;
        this.changedFlags2 = changedFlags2;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        long j = this.colorA;
        long j2 = this.colorB;
        // The first mask has its lowest bit forced, so 10 becomes 11, before updateChangedFlags;
        // the second mask goes in raw.
        MessageOptionsKt.MessageOptionItem(this.text, this.style, this.content, this.modifier, j, j2, this.flag, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags1 | 1), this.changedFlags2);
        return kotlin.Unit.INSTANCE;
    }
}
