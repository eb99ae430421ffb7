/*
 * Re-runs AttachmentPickerMenu with the dismiss action, two Function1 values, a progress float and
 * a content function captured at construction, acting as the restart block Compose calls with a
 * composer and a changed mask. This is the same composable that kind 0 of ComposableSingleton
 * calls mostly with defaults.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

public final class ProgressContentLambda implements Function2 {
    public final Function0 onDismiss;
    public final Function1 title;
    public final Function1 subtitle;
    public final float progress;
    public final Function1 content;
    public final int changedFlags;
    public final int extraFlags;

    public ProgressContentLambda(Function0 onDismiss, Function1 title, Function1 subtitle, float progress, Function1 content, int changedFlags, int extraFlags) {
        this.onDismiss = onDismiss;
        this.title = title;
        this.subtitle = subtitle;
        this.progress = progress;
        this.content = content;
        this.changedFlags = changedFlags;
        this.extraFlags = extraFlags;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        ((Integer) changedArg).intValue();
        Function1 contentCallback = this.content;
        int changed = this.changedFlags;
        float progressValue = this.progress;
        Function1 subtitleCallback = this.subtitle;
        Function1 titleCallback = this.title;
        Function0 dismissAction = this.onDismiss;
        // Only changedFlags gets the forced bit and the update. extraFlags, the trailing mask,
        // passes through unchanged, so the same parameters keep falling back to their defaults on
        // the re-run.
        AttachmentPickerComponents.AttachmentPickerMenu(dismissAction, titleCallback, subtitleCallback, progressValue, contentCallback, (Composer) composerArg, RecomposeScopeImplKt.updateChangedFlags(changed | 1), this.extraFlags);
        return Unit.INSTANCE;
    }
}
