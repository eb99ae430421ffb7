/*
 * Captures all the arguments of HomePageKt.folderChatsBar so Compose can call it again with the
 * same values when it restarts that scope; invoke ignores its second argument and returns Unit.
 * The field names do not match the parameter roles, so go by position: invoke passes the fields in
 * constructor order.
 */
package view;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class ComposeParamsLambda implements kotlin.jvm.functions.Function2 {
    public final int $changed;
    public final org.jetbrains.compose.resources.DrawableResource $content;
    public final int $default;
    public final boolean $enabled;
    public final kotlin.jvm.functions.Function0 $onClick;
    public final String $text;
    public final org.jetbrains.compose.resources.DrawableResource $tint;
    public final int $transform;
    public final Modifier $verticalScroll;

    public ComposeParamsLambda(String str, org.jetbrains.compose.resources.DrawableResource tint, int i, kotlin.jvm.functions.Function0 function0, Modifier modifier, org.jetbrains.compose.resources.DrawableResource content, boolean z, int i2, int i3) {
        this.$text = str;
        this.$tint = tint;
        this.$transform = i;
        this.$onClick = function0;
        this.$verticalScroll = modifier;
        this.$content = content;
        this.$enabled = z;
        this.$changed = i2;
        this.$default = i3;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        Composer composer = (Composer) obj;
        ((Number) obj2).intValue();
        // Only $changed gets the lowest bit set through updateChangedFlags; $default is passed as
        // given.
        HomePageKt.folderChatsBar(this.$text, this.$tint, this.$transform, this.$onClick, this.$verticalScroll, this.$content, this.$enabled, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1), this.$default);
        return kotlin.Unit.INSTANCE;
    }
}
