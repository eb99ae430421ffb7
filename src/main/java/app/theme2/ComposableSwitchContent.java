/*
 * Acts as one Function2 that the composer calls to re-run one of four composables, chosen by kind,
 * with the stored darkTheme, content and changed flags. The content object is cast to the type the
 * chosen composable expects, so kind and content must be paired correctly when the object is
 * built.
 */
package app.theme2;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;

import kotlin.Unit;

import app.content.ContentSlot;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.runtime.internal.ComposableLambda;

import view.component.ReplyPreviewKtKt;
import view.component.VoiceRecorderBarKt;

import app.media.MediaAlbumsState;

public final class ComposableSwitchContent implements Function2 {
    public final int $changed;
    public final Object content;
    public final boolean darkTheme;
    public final int kind;

    /**
     * kind 0 needs a ComposableLambda, 1 a String, 2 a Function0, and any other value a
     * ContentSlot. A mismatch throws ClassCastException when invoke runs.
     */
    public ComposableSwitchContent(int changed, boolean darkTheme, int kind, Object content) {
        this.kind = kind;
        this.darkTheme = darkTheme;
        this.content = content;
        this.$changed = changed;
    }

    @Override
    public final Object invoke(Object composerArg, Object changedArg) {
        int kind = this.kind;
        Composer composer = (Composer) composerArg;
        Integer num = (Integer) changedArg;
        // Each branch dereferences the Integer argument, so a null throws NullPointerException,
        // but its value is not otherwise used. Each branch passes the stored flags, with bit 0
        // set, through updateChangedFlags.
        switch (kind) {
            case 0:
                num.getClass();
                AppThemeKt.AppTheme(this.darkTheme, (ComposableLambda) this.content, composer,
                        RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 1:
                num.intValue();
                ReplyPreviewKtKt.ReplyThumbnail((String) this.content, this.darkTheme, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            case 2:
                num.intValue();
                VoiceRecorderBarKt.RecordToggleButton(this.darkTheme, (Function0) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
            default:
                num.intValue();
                MediaAlbumsState.MediaAlbums(this.darkTheme, (ContentSlot) this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.$changed | 1));
                return Unit.INSTANCE;
        }
    }

    /**
     * Shortcut for the String case, kind 1.
     */
    public ComposableSwitchContent(String content, int changed, boolean darkTheme) {
        this.kind = 1;
        this.content = content;
        this.darkTheme = darkTheme;
        this.$changed = changed;
    }
}
