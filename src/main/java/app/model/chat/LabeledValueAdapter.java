/*
 * Replays a title, subtitle, float size and one-argument callback into a collapsed-title
 * composable on restart. Kinds 0 and 1 both call CollapsedUserProfileTitle; kind 2 and any other
 * value call collapsedGroupInfoTitle, so instances built with kinds 0 or 1 behave the same, as do
 * kinds 2 or higher. The arguments reach every target in the same order, with the Composer and
 * updated flags appended.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import app.model.newgroup.GroupInfoPageKt;

// Restart lambda that re-invokes a composable with its captured arguments on recomposition.
public final class LabeledValueAdapter implements Function2 {
    /**
     * Taken from the constructor's last argument; only values 0 to 2 are named in the switch.
     */
    public final int kind;
    public final Function1 onClick;
    public final int changedFlags;
    /**
     * Forwarded as the third argument of each target.
     */
    public final float size;
    public final String subtitle;
    public final String title;

    /**
     * The change flags come before kind in the argument list, so swapping the two ints would send
     * the flags to the switch.
     */
    public LabeledValueAdapter(String str, String str2, float f, Function1 function1, int i, int i2) {
        this.kind = i2;
        this.title = str;
        this.subtitle = str2;
        this.size = f;
        this.onClick = function1;
        this.changedFlags = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // intValue() only unboxes the second argument to check it; the value is not used.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // Setting bit 0 forces the restarted composable to run instead of skipping.
                UserProfilePageKt.CollapsedUserProfileTitle(this.title, this.subtitle, this.size, this.onClick, composer, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                UserProfilePageKt.CollapsedUserProfileTitle(this.title, this.subtitle, this.size, this.onClick, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                GroupInfoPageKt.collapsedGroupInfoTitle(this.title, this.subtitle, this.size, this.onClick, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
            default:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                GroupInfoPageKt.collapsedGroupInfoTitle(this.title, this.subtitle, this.size, this.onClick, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1));
                return Unit.INSTANCE;
        }
    }
}
