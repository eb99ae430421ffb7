/*
 * Keeps four object slots, two booleans, two ints and a branch number so that one of three
 * composables can be called again with the same inputs. The two ints swap roles by branch. Case 1
 * passes flags as an ordinary argument and builds the changed mask from changedBits. Cases 0 and 2
 * build it from flags and pass changedBits unchanged as a trailing int. Each constructor fixes the
 * branch that matches its slot layout.
 */
package view.privacy;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import androidx.compose.ui.Modifier;

import view.HomePageKt;
import view.component.CustomTopAppBarKt;

// Recompose lambda for composables that take two boolean flags; branch selects the target.
public final class FileMessageContentLambda implements kotlin.jvm.functions.Function2 {

    public final Object first;
    /**
     * Holds a Function1 for branch 0, a Function0 for branch 1, and a Function3 for branch 2.
     */
    public final kotlin.Function third;
    public final Object fourth;
    public final Object second;

    public final boolean enabled;
    public final boolean selected;
    /**
     * An ordinary argument for branch 1, but the source of the changed mask for branches 0 and 2.
     * For example, flags 8 becomes updateChangedFlags(9) in those cases.
     */
    public final int flags;
    public final int changedBits;
    public final int branch;

    /**
     * third is typed kotlin.Function, so every lambda stored there must be one; each case casts it back to
     * the type its target takes.
     */
    public FileMessageContentLambda(int flags, boolean enabled, boolean selected, kotlin.jvm.functions.Function0 onSendClick,
                                    kotlin.jvm.functions.Function0 onMicClick, kotlin.jvm.functions.Function0 onCameraClick, kotlin.jvm.functions.Function0 onCallClick, int changedBits) {
        this.branch = 1;
        this.flags = flags;
        this.enabled = enabled;
        this.selected = selected;
        this.first = onSendClick;
        this.second = onMicClick;
        this.third = onCameraClick;
        this.fourth = onCallClick;
        this.changedBits = changedBits;
    }

    @Override
    public final Object invoke(Object p0, Object p1) {
        switch (this.branch) {
            case 0: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                PinSetupKt.PrivacyPinField((String) first, (String) second, (kotlin.jvm.functions.Function1) third,
                        (Modifier.Companion) fourth, enabled, selected, composer, changedInstance, changedBits);
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(changedBits | 0x1);
                // Here changedBits, not flags, is ORed with 0x1, because flags is
                // SelectionHomeAppBar's own first argument.
                HomePageKt.SelectionHomeAppBar(flags, enabled, selected, (kotlin.jvm.functions.Function0) first, (kotlin.jvm.functions.Function0) second,
                        (kotlin.jvm.functions.Function0) third, (kotlin.jvm.functions.Function0) fourth, composer, changedInstance);
                return kotlin.Unit.INSTANCE;
            }
            default: {
                Composer composer = (Composer) p0;
                ((Integer) p1).intValue();
                int changedInstance = RecomposeScopeImplKt.updateChangedFlags(flags | 0x1);
                // Reached through branch 2, the only value besides 0 and 1 that any constructor
                // sets. changedBits follows the changed mask as an extra int.
                CustomTopAppBarKt.CustomTopAppBar((String) first, (kotlin.jvm.functions.Function0) second, (Modifier.Companion) fourth,
                        enabled, selected, (kotlin.jvm.functions.Function3) third, composer, changedInstance, changedBits);
                return kotlin.Unit.INSTANCE;
            }
        }
    }

    /**
     * expanded and hasUnreadCallMissed are kept in enabled and selected. updatedFlags becomes the
     * mask source and flag the trailing int.
     */
    public FileMessageContentLambda(String titleRes, kotlin.jvm.functions.Function0 onBack, Modifier.Companion modifier,
                                    boolean expanded, boolean hasUnreadCallMissed,
                                    kotlin.jvm.functions.Function3 callNotificationContent, int updatedFlags, int flag) {
        this.branch = 2;
        this.first = titleRes;
        this.second = onBack;
        this.fourth = modifier;
        this.enabled = expanded;
        this.selected = hasUnreadCallMissed;
        this.third = callNotificationContent;
        this.flags = updatedFlags;
        this.changedBits = flag;
    }

    public FileMessageContentLambda(String title, String value, kotlin.jvm.functions.Function1 onPinChanged,
                                    Modifier.Companion modifier, boolean enabled, boolean selected,
                                    int updatedFlags, int flag) {
        this.branch = 0;
        this.first = title;
        this.second = value;
        this.third = onPinChanged;
        this.fourth = modifier;
        this.enabled = enabled;
        this.selected = selected;
        this.flags = updatedFlags;
        this.changedBits = flag;
    }
}
