/*
 * Re-runs one of three three-callback composables with the Composer it is given, picked by
 * $r8$classId. 0 draws memberQuickActionsRow, 1 draws AppLog.ActionsRow and any other value draws
 * GroupChatTopAppBar.GroupMoreOptionsMenu. All three get the same callbacks and change mask.
 */
package app.group.members;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import logging.AppLog;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function2;
import view.component.GroupChatTopAppBar;

public final /* synthetic */ class ActionBarContent implements Function2 {
    public final /* synthetic */ int $r8$classId;
    public final /* synthetic */ Function0 f$0;
    public final /* synthetic */ Function0 f$1;
    public final /* synthetic */ Function0 f$2;
    /**
     * The change mask from the original call; each branch sets bit 0 on it and passes it through
     * updateChangedFlags.
     */
    public final /* synthetic */ int f$3;

    public /* synthetic */ ActionBarContent(Function0 function0, Function0 function02, Function0 function03, int i, int i2) {
        this.$r8$classId = i2;
        this.f$0 = function0;
        this.f$1 = function02;
        this.f$2 = function03;
        this.f$3 = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        int i;
        int i2 = this.$r8$classId;
        Composer composer = (Composer) obj;
        ((Integer) obj2).intValue();
        // The three branches differ only in which composable they call; f$0, f$1 and f$2 keep
        // their positions in each.
        switch (i2) {
            case 0:
                i = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                GroupMemberActionsBottomSheetKt.memberQuickActionsRow(this.f$0, this.f$1, this.f$2, composer, i);
                return Unit.INSTANCE;
            case 1:
                i = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                AppLog.ActionsRow(this.f$0, this.f$1, this.f$2, composer, i);
                return Unit.INSTANCE;
            // Any classId other than 0 or 1 draws the more-options menu.
            default:
                i = RecomposeScopeImplKt.updateChangedFlags(this.f$3 | 1);
                GroupChatTopAppBar.GroupMoreOptionsMenu(this.f$0, this.f$1, this.f$2, composer, i);
                return Unit.INSTANCE;
        }
    }
}
