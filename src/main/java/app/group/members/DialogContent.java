/*
 * Re-runs one of two composables with stored arguments, picked by which constructor made the
 * object. The first constructor sets $r8$classId to 0 for memberSheetOption; the second sets 1 for
 * NewChatComposables.SelectedContactsToolbar. $groupInfo and $title hold different types depending
 * on the constructor, so each branch casts them to what its constructor stored.
 */
package app.group.members;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import org.jetbrains.compose.resources.DrawableResource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import view.newChat.NewChatComposables;

public final /* synthetic */ class DialogContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ int $$changed;
    public final /* synthetic */ boolean $enabled;
    public final /* synthetic */ Object $groupInfo;
    public final /* synthetic */ Function0 $onAction;
    public final /* synthetic */ Object $title;
    public final /* synthetic */ boolean $visible;
    public final /* synthetic */ int $$default;

    /**
     * Used for memberSheetOption: $groupInfo holds a DrawableResource, $title a String, and
     * $$default a mask passed on as it is.
     */
    public /* synthetic */ DialogContent(DrawableResource stringArrayResource, String text, Function0 onAction, boolean enabled, boolean visible, int changedFlags, int flags) {
        $r8$classId = 0;
        $groupInfo = stringArrayResource;
        $title = text;
        $onAction = onAction;
        $enabled = enabled;
        $visible = visible;
        $$changed = changedFlags;
        $$default = flags;
    }

    /**
     * Used for SelectedContactsToolbar: $groupInfo and $title hold callbacks, $$changed holds the
     * leading int argument, and $$default carries the change mask.
     */
    public DialogContent(int changedFlags, boolean enabled, boolean visible, Function0 onAction, Function0 groupInfo, Function0 title, int flags) {
        $r8$classId = 1;
        $$changed = changedFlags;
        $enabled = enabled;
        $visible = visible;
        $onAction = onAction;
        $groupInfo = groupInfo;
        $title = title;
        $$default = flags;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i = $r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        switch (i) {
            case 0:
                // Only the first mask gets bit 0 and updateChangedFlags; $$default goes through as
                // stored.
                int param3 = RecomposeScopeImplKt.updateChangedFlags($$changed | 1);
                int param5 = $$default;
                GroupMemberActionsBottomSheetKt.memberSheetOption((DrawableResource) $groupInfo, (String) $title, $onAction, $enabled, $visible, composer, param3, param5);
                return Unit.INSTANCE;
            default:
                // The roles are reversed here: $$default is the mask that gets bit 0, while
                // $$changed is passed as the toolbar's first argument.
                int param3_2 = RecomposeScopeImplKt.updateChangedFlags($$default | 1);
                NewChatComposables.SelectedContactsToolbar($$changed, $enabled, $visible, $onAction, (Function0) $groupInfo, (Function0) $title, composer, param3_2);
                return Unit.INSTANCE;
        }
    }
}
