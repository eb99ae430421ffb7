/*
 * Re-runs one of three composables that take a single int, chosen by kind, when Compose invokes it
 * with a Composer. The constructor takes value, changed mask and kind in that order, which differs
 * from the field order.
 */
package view.appUpdate;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.startup2.AppKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import view.component.mediaPreview.MediaSendPreviewScreenKt;

public final class ThemedContentLambda implements Function2 {
    public final int kind;
    public final int value;
    public final int changed;

    public ThemedContentLambda(int i, int i2, int i3) {
        this.kind = i3;
        this.value = i;
        this.changed = i2;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // Kind 0 draws DownloadProgressStrip, kind 1 draws DownloadProgressBlock and any other
        // kind draws PlayBadge, each given value and the adjusted mask.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets the low bit of the mask before updateChangedFlags adjusts it.
                AppUpdateUi.DownloadProgressStrip(this.value, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppKt.DownloadProgressBlock(this.value, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
            default:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).getClass();
                MediaSendPreviewScreenKt.PlayBadge(this.value, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return Unit.INSTANCE;
        }
    }
}
