/*
 * Redraws one of three composables that each take a boolean and two click callbacks, picking the
 * target by variant. Each branch forwards the stored flags with bit 0 set, then the two callbacks
 * in first-then-second order, then the boolean last. The flags handed to invoke are ignored.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import chat2.ChatPageKt;

public final class ConfirmDialogContent implements kotlin.jvm.functions.Function2 {
    public final int variant;
    public final kotlin.jvm.functions.Function0 onFirstClick;
    public final kotlin.jvm.functions.Function0 onSecondClick;
    /**
     * active is passed through as captured to whichever target is chosen.
     */
    public final boolean active;
    public final int changed;

    /**
     * This constructor takes no variant argument and fixes variant 1, so it always leads to
     * showBlockedUserBar.
     */
    public ConfirmDialogContent(kotlin.jvm.functions.Function0 onFirstClick, kotlin.jvm.functions.Function0 onSecondClick, boolean active, int changed) {
        this.variant = 1;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.active = active;
        this.changed = changed;
    }

    /**
     * Variant 0 leads to GalleryTabBar, 1 leads to showBlockedUserBar, and any other value leads
     * to audioPermissionHost.
     */
    public ConfirmDialogContent(boolean active, kotlin.jvm.functions.Function0 onFirstClick, kotlin.jvm.functions.Function0 onSecondClick, int changed, int variant) {
        this.variant = variant;
        this.active = active;
        this.onFirstClick = onFirstClick;
        this.onSecondClick = onSecondClick;
        this.changed = changed;
    }

    /**
     * On each call the stored changed word, not the incoming one, sets the flags; with changed 2,
     * the target receives updateChangedFlags(3).
     */
    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        switch(this.variant) {
            case 0: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean active = this.active;
                AttachmentPickerComponents.GalleryTabBar(changedFlags, this.onFirstClick, this.onSecondClick, composer, active);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                kotlin.jvm.functions.Function0 onSecondClick = this.onSecondClick;
                boolean active = this.active;
                ChatComponents.showBlockedUserBar(changedFlags, this.onFirstClick, onSecondClick, composer, active);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer)composerObject;
                ((Integer)changedObject).intValue();
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(this.changed | 1);
                boolean active = this.active;
                ChatPageKt.audioPermissionHost(changedFlags, this.onFirstClick, this.onSecondClick, composer, active);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
