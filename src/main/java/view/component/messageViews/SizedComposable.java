/*
 * Re-invokes MediaAlbumComposables.albumCircularProgressButton with the size, content, modifier,
 * enabled flag and index captured at construction. The index is passed last, after the composer
 * and the flags, which follows that method's parameter order rather than this constructor's.
 */
package view.component.messageViews;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

public final class SizedComposable implements kotlin.jvm.functions.Function2 {
    public final kotlin.jvm.functions.Function0 content;
    public final Modifier.Companion modifier;

    public final int changedFlags;

    public final int index;

    public final boolean enabled;

    public final float size;

    public SizedComposable(float size, kotlin.jvm.functions.Function0 content, Modifier.Companion modifier, boolean enabled, int changedFlags, int index) {
        this.size = size;
        this.content = content;
        this.modifier = modifier;
        this.enabled = enabled;
        this.changedFlags = changedFlags;
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObj, Object changedObj) {
        Composer composer = (Composer) composerObj;
        ((Integer) changedObj).getClass();
        // The incoming value is only cast; the low bit is ORed into the captured flags so this run
        // counts as forced.
        int updateChangedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
        boolean enabled = this.enabled;
        int index = this.index;
        MediaAlbumComposables.albumCircularProgressButton(this.size, this.content, this.modifier, enabled, composer, updateChangedFlags, index);
        return kotlin.Unit.INSTANCE;
    }
}
