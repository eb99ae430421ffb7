/*
 * Redraws one of four composables that each take a title string and a Function0, picked by
 * caseIndex: dialogTextAction for 0, TitleActionButton for 1, CompactGroupImageButton for 2, and
 * SquareGroupAvatarButton for 3 or any other value. Every branch forwards the same stored title
 * and content with the Composer and a mask derived from changedFlags.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;
import app.factory.LazyValueFactory;
import app.group.info.NewGroupInfoPageKt;
import app.groupsettings.GroupSettingsPage;

public final class SwitchLambdaThree implements kotlin.jvm.functions.Function2 {
    // selects which composable invoke() recomposes
    public final int caseIndex;
    public final String title;
    public final kotlin.jvm.functions.Function0
            content;
    public final int changedFlags;


    /**
     * Every branch stores the given caseIndex itself, so values above 3 or below 0 are kept and
     * later take the default branch.
     */
    public SwitchLambdaThree(String title, kotlin.jvm.functions.Function0 content, int bitmask, int caseIndex) {
        if (caseIndex == 0) {
            this.caseIndex = 0;
            this.title = title;
            this.content = content;
            this.changedFlags = bitmask;
        } else if (caseIndex == 1) {
            this.caseIndex = 1;
            this.title = title;
            this.content = content;
            this.changedFlags = bitmask;
        } else if (caseIndex == 2) {
            this.caseIndex = 2;
            this.title = title;
            this.content = content;
            this.changedFlags = bitmask;
        } else if (caseIndex == 3) {
            this.caseIndex = 3;
            this.title = title;
            this.content = content;
            this.changedFlags = bitmask;
        } else {
            this.caseIndex = caseIndex;
            this.title = title;
            this.content = content;
            this.changedFlags = bitmask;
        }
    }

    @Override
    public Object invoke(Object composer, Object obj) {
        switch (this.caseIndex) {
            case 0 -> {
                // Branches 0 and 1 cast the second argument to Integer and throw
                // ClassCastException on anything else; branches 2 and default never read it.
                Integer composerInt = (Integer) obj;
                int flags;
                // Bit 0 is set on the stored mask, so 8 enters updateChangedFlags as 9.
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                SelectionTopAppBarKt.dialogTextAction(this.title, this.content, (Composer) composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 1 -> {
                Integer composerInt = (Integer) obj;
                int flags;
                flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                LazyValueFactory.TitleActionButton(this.title, this.content, (Composer) composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            case 2 -> {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                NewGroupInfoPageKt.CompactGroupImageButton(this.title, this.content, (Composer) composer, flags);
                return kotlin.Unit.INSTANCE;
            }
            // Reached for caseIndex 3 and for any value the earlier cases do not match.
            default -> {
                int flags = RecomposeScopeImplKt.updateChangedFlags(this.changedFlags | 1);
                GroupSettingsPage.SquareGroupAvatarButton(this.title, this.content, (Composer) composer, flags);
                return kotlin.Unit.INSTANCE;
            }
        }
    }
}
