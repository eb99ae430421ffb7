/*
 * Captures every argument of one ConfirmActionDialog call so the dialog can be run again as a
 * (Composer, Int) function. invoke ignores its integer argument apart from a type check. It then
 * recomputes both changed-flag words and passes on the stored values, the content lambda and the
 * Composer it is given.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

public final class ComposableParamsWrapper implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String url;
    public final String contentDescription;
    public final kotlin.jvm.functions.Function0 onClick;
    public final kotlin.jvm.functions.Function0 onLongClick;
    public final Modifier modifier;
    public final Painter painter;
    public final boolean enabled;
    public final boolean visible;
    public final ComposableLambda content;
    /**
     * The dialog takes two changed-flag words, and only the first one has bit 0 set on invoke.
     */
    public final int changedFlags;
    public final int changedFlags2;
    /**
     * Passed on unchanged as the dialog's last argument.
     */
    public final int flags;

    public ComposableParamsWrapper(String title, String subtitle, String url, String contentDescription,
                                   kotlin.jvm.functions.Function0 onClick, kotlin.jvm.functions.Function0 onDismiss, Modifier modifier, Painter painter,
                                   boolean enabled, boolean visible, ComposableLambda content,
                                   int changedFlags, int changedFlags2, int flags) {
        this.title = title;
        this.subtitle = subtitle;
        this.url = url;
        this.contentDescription = contentDescription;
        this.onClick = onClick;
        // The onDismiss argument is stored as onLongClick and reaches the dialog in sixth
        // position, right after onClick.
        this.onLongClick = onDismiss;
        this.modifier = modifier;
        this.painter = painter;
        this.enabled = enabled;
        this.visible = visible;
        this.content = content;
        this.changedFlags = changedFlags;
        this.changedFlags2 = changedFlags2;
        this.flags = flags;
    }

    @Override
    public final Object invoke(Object composer, Object unused) {
        Composer currentComposer = (Composer) composer;
        ((Number) unused).getClass();

        int updatedFlags  = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        int updatedFlags2 = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags2);

        ComposableLambda lambda = this.content;
        int traceFlags = this.flags;
        // The two nulls fill the dialog's twelfth and thirteenth parameters, which have no stored
        // value here.
        ConfirmActionDialogKt.ConfirmActionDialog(this.title, this.subtitle, this.url, this.contentDescription,
                this.onClick, this.onLongClick, this.modifier, this.painter, this.enabled, this.visible,
                lambda, null, null, currentComposer, updatedFlags, updatedFlags2, traceFlags);

        return kotlin.Unit.INSTANCE;
    }
}
