/*
 * Function2 that calls one of five composables, each taking a single Function0 callback, chosen by
 * classId. Values 0 to 2 reach PrivacyPolicyPageKt functions, 3 reaches
 * AttachmentPickerComponents.SeeMoreMenuRow, and every other value reaches
 * GroupSettingsPage.DeleteGroupButton. Each branch casts obj to Composer and derives the flags
 * argument from the captured changed value.
 */
package view.privacy;

import view.component.AttachmentPickerComponents;
import app.groupsettings.GroupSettingsPage;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class RouteComposable implements kotlin.jvm.functions.Function2 {
    public final int changed;
    /**
     * Passed unchanged as the first argument to whichever composable classId selects.
     */
    public final kotlin.jvm.functions.Function0 content;
    public final int classId;

    /**
     * The parameters run (changed, classId, content). So RouteComposable(0, 2, cb) calls
     * PrivacyTopBar with cb and changed 0.
     */
    public RouteComposable(int i, int i2, kotlin.jvm.functions.Function0 content) {
        this.classId = i2;
        this.content = content;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // changed | 1 sets bit 0 before updateChangedFlags. With changed 4, the value
                // passed in is 5.
                PrivacyPolicyPageKt.PrivacyPolicyPage(this.content, composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                PrivacyPolicyPageKt.PrivacyPolicyScreen(this.content, composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                PrivacyPolicyPageKt.PrivacyTopBar(this.content, composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                AttachmentPickerComponents.SeeMoreMenuRow(this.content, composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            // Any classId outside 0 to 3 lands here.
            default:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                GroupSettingsPage.DeleteGroupButton(this.content, composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
