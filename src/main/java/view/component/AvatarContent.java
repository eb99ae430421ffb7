/*
 * Stores every argument of one ConfirmDialogsKt.ConfirmActionDialog call, so Compose can repeat that
 * call when the scope recomposes. invoke takes the Composer and an Integer that is checked but not
 * used. It then replays the stored values with refreshed change masks.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.ui.Modifier;
import androidx.compose.ui.graphics.painter.Painter;

public final class AvatarContent implements kotlin.jvm.functions.Function2 {
    public final String title;
    public final String subtitle;
    public final String description;
    public final String avatarUrl;
    public final kotlin.jvm.functions.Function0 onConfirm;
    public final kotlin.jvm.functions.Function0 onDismiss;
    public final Modifier modifier;
    public final Painter painter;
    public final boolean enabled;
    public final boolean loading;
    public final ComposableLambda content;
    public final String label;
    public final kotlin.jvm.functions.Function0 onCancel;
    public final int changed;
    public final int changed1;
    public final int flags;

    /**
     * Arguments are stored in the order they arrive. The last three ints are the change and
     * default masks from the first call, and they are passed back on every replay.
     */
    public AvatarContent(String str, String str2, String str3, String str4, kotlin.jvm.functions.Function0 function0, kotlin.jvm.functions.Function0 function02, Modifier modifier, Painter painter, boolean z, boolean z2, ComposableLambda composableLambda, String str5, kotlin.jvm.functions.Function0 function03, int i, int i2, int i3) {
        this.title = str;
        this.subtitle = str2;
        this.description = str3;
        this.avatarUrl = str4;
        this.onConfirm = function0;
        this.onDismiss = function02;
        this.modifier = modifier;
        this.painter = painter;
        this.enabled = z;
        this.loading = z2;
        this.content = composableLambda;
        this.label = str5;
        this.onCancel = function03;
        this.changed = i;
        this.changed1 = i2;
        this.flags = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Integer) obj2).getClass();
        // ORs in bit 1 before updateChangedFlags. In Compose this bit forces the dialog to
        // recompose rather than skip, even when nothing else changed.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
        // The second mask is refreshed without the force bit, because that bit belongs only in the
        // first mask.
        int updateChangedFlags1 = RecomposeScopeImplKt.updateChangedFlags(this.changed1);
        kotlin.jvm.functions.Function0 function0 = this.onCancel;
        // The default-parameter mask is passed unchanged. Changing it would alter which parameters
        // the dialog treats as defaulted.
        int i = this.flags;
        ConfirmActionDialogKt.ConfirmActionDialog(this.title, this.subtitle, this.description, this.avatarUrl, this.onConfirm, this.onDismiss, this.modifier, this.painter, this.enabled, this.loading, this.content, this.label, function0, composer, updateChangedFlags, updateChangedFlags1, i);
        return kotlin.Unit.INSTANCE;
    }
}
