/*
 * Replays one of three composables with arguments captured at construction. The first constructor
 * stores a row's title, description, resource string, two flags and click callback. The second
 * stores a menu's two flags and four callbacks, and fixes classId at 2. The untyped first, second
 * and third fields hold different types for each classId, and invoke casts them back. invoke takes
 * the Composer from its first argument and drops the second argument's value in favour of the
 * stored changedFlags.
 */
package view.group;

import kotlin.Unit;

import org.jetbrains.compose.resources.DrawableResource;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import view.HomePageKt;

import view.group.info.GroupAccessSheets;

// Composable restart lambda; classId selects which composable is invoked again.
public final class SwitchingComposableLambda implements kotlin.jvm.functions.Function2 {
    /**
     * These are typed Object because classId 0 and 1 put text values here, while classId 2 puts
     * callbacks here.
     */
    public final Object first;
    public final Object second;
    public final Object third;
    public final boolean flag;
    public final boolean secondFlag;
    public final kotlin.jvm.functions.Function0 callback;
    public final int changedFlags;
    public final int classId;

    /**
     * Callers pass i as 0 or 1. With any other value, invoke reaches the default branch, and the
     * cast of a DrawableResource to kotlin.jvm.functions.Function0 throws ClassCastException.
     */
    public SwitchingComposableLambda(DrawableResource title, String description, String resId, boolean selected, boolean enabled, kotlin.jvm.functions.Function0 onClick, int changedFlags, int i) {
        this.classId = i;
        this.first = title;
        this.second = description;
        this.third = resId;
        this.flag = selected;
        this.secondFlag = enabled;
        this.callback = onClick;
        this.changedFlags = changedFlags;
    }

    /**
     * Here flag takes enabled and secondFlag takes selected, the reverse of the other constructor.
     * This matches the order in which ChatListTabMenu takes its arguments.
     */
    public SwitchingComposableLambda(boolean enabled, kotlin.jvm.functions.Function0 onClick, boolean selected, kotlin.jvm.functions.Function0 onAlwaysSelect, kotlin.jvm.functions.Function0 onNeverSelect, kotlin.jvm.functions.Function0 onCustomSelect, int changedFlags) {
        this.classId = 2;
        this.flag = enabled;
        this.callback = onClick;
        this.secondFlag = selected;
        this.first = onAlwaysSelect;
        this.second = onNeverSelect;
        this.third = onCustomSelect;
        this.changedFlags = changedFlags;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.classId) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                // Bit 0 is set on the stored flags before updateChangedFlags so the restarted row
                // runs instead of skipping. The same step guards every branch below.
                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                GalleryAction.settingRow((DrawableResource) this.first, (String) this.second, (String) this.third, this.flag, this.secondFlag, this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                GroupAccessSheets.permissionOptionRow((DrawableResource) this.first, (String) this.second, (String) this.third, this.flag, this.secondFlag, this.callback, composer, changedFlags);
                return Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Number) p1).intValue();
                int flags = this.changedFlags;

                int changedFlags = RecomposeScopeImplKt.updateChangedFlags(flags | 1);
                HomePageKt.ChatListTabMenu(this.flag, this.callback, this.secondFlag, (kotlin.jvm.functions.Function0) this.first, (kotlin.jvm.functions.Function0) this.second, (kotlin.jvm.functions.Function0) this.third, composer, changedFlags);
                return Unit.INSTANCE;
            }
        }
    }
}
