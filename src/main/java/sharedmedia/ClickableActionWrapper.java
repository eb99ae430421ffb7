/*
 * Compose restart lambda that re-runs one of two composables with the title, enabled flag, click
 * callback and modifier it captured. $r8$classId picks the target: 0 calls mediaTabButton, and any
 * other value calls GalleryTabChip. Both branches pass the stored change mask with its lowest bit
 * set through updateChangedFlags, so the re-run uses an adjusted mask rather than the original.
 */
package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import view.component.AttachmentPickerComponents;

public final class ClickableActionWrapper implements Function2 {
    public final int $$changed;
    public final int $r8$classId;
    public final boolean $enabled;
    public final Modifier $modifier;
    public final String $title;
    public final Function0 this$0;

    public ClickableActionWrapper(String str, boolean z, Function0 function0, Modifier modifier, int i, int i2) {
        this.$r8$classId = i2;
        this.$title = str;
        this.$enabled = z;
        this.this$0 = function0;
        this.$modifier = modifier;
        this.$$changed = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        switch (this.$r8$classId) {
            case 0:
                // The second argument is only cast to Integer, and its value is never used.
                Composer composer = (Composer) obj;
                ((Integer) obj2).getClass();
                int i = this.$$changed;
                // Setting bit 1 before updateChangedFlags follows Compose's pattern for
                // re-invoking a composable from its recompose scope.
                int i2 = RecomposeScopeImplKt.updateChangedFlags(i | 1);
                Function0 function0 = this.this$0;
                Modifier modifier = this.$modifier;
                SharedMediaPageKt.mediaTabButton(this.$title, this.$enabled, function0, modifier, composer, i2);
                return Unit.INSTANCE;
            // Every classId other than 0 falls here, so any new target needs its own case above
            // this one.
            default:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).getClass();
                int i3 = this.$$changed;
                int i4 = RecomposeScopeImplKt.updateChangedFlags(i3 | 1);
                Function0 function02 = this.this$0;
                Modifier modifier2 = this.$modifier;
                AttachmentPickerComponents.GalleryTabChip(this.$title, this.$enabled, function02, modifier2, composer2, i4);
                return Unit.INSTANCE;
        }
    }
}
