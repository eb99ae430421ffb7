/*
 * Single Function2 class that stands in for many composable calls taking only a Composer and
 * flags. The constructor stores a changed-flags int and a classId. invoke uses classId to pick the
 * composable to call, passing the Composer and flags recomputed from changed. Values 0 to 16 each
 * select their own target. Any other value, including a negative one, falls to the default branch,
 * which draws NewGroupInfoPageKt.PermissionOptionDivider.
 */
package view.privacy;

import app.util2.UtilPreviews;
import view.profilesetup.ProfileSetupPageKt;
import view.LoginPageKt;
import view.SettingsPage;
import view.appUpdate.AppUpdateUi;
import view.callDetail.CallDetailPage;
import auth.verification.VerificationPage;
import app.ui.WelcomePageKt;
import app.media4.MediaUtils;
import app.startup2.AppKt;
import app.group.info.NewGroupInfoPageKt;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.RecomposeScopeImplKt;

public final class PreviewComposable implements kotlin.jvm.functions.Function2 {
    /**
     * Captured changed bits. Before every call, invoke ORs in 1 and passes the result through
     * updateChangedFlags.
     */
    public final int changed;
    /**
     * Selects the branch in invoke. It must match the intended composable, because a wrong value
     * silently renders a different one instead of failing.
     */
    public final int classId;

    /**
     * The argument order is (changed, classId), so callers must not swap them. For example,
     * PreviewComposable(0, 3) calls VerificationPage.verificationBackground with changed 0.
     */
    public PreviewComposable(int i, int i2) {
        this.classId = i2;
        this.changed = i;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        switch (this.classId) {
            // Every case has the same shape: cast obj to Composer, then call a composable that
            // takes only the Composer and the flags. Adding a target therefore needs just a new
            // case number.
            case 0:
                Composer composer = (Composer) obj;
                ((Integer) obj2).intValue();
                // With changed = 6, 6 | 1 = 7 is handed to updateChangedFlags, and its result
                // becomes PrivacyBody's flags argument.
                PrivacyPolicyPageKt.PrivacyBody(composer, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 1:
                Composer composer2 = (Composer) obj;
                ((Integer) obj2).intValue();
                ProfileSetupPageKt.ProfileSetupBackground(composer2, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 2:
                Composer composer3 = (Composer) obj;
                ((Integer) obj2).intValue();
                UtilPreviews.Preview(composer3, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 3:
                Composer composer4 = (Composer) obj;
                ((Integer) obj2).intValue();
                VerificationPage.verificationBackground(composer4, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 4:
                Composer composer5 = (Composer) obj;
                ((Integer) obj2).intValue();
                WelcomePageKt.WelcomeBackground(composer5, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 5:
                Composer composer6 = (Composer) obj;
                ((Integer) obj2).intValue();
                LoginPageKt.LoginBackground(composer6, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 6:
                Composer composer7 = (Composer) obj;
                ((Integer) obj2).intValue();
                SettingsPage.LogoutLoadingOverlay(composer7, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 7:
                Composer composer8 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppUpdateUi.SoftDivider(composer8, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            // Case 8 calls AppUpdateUi.MandatoryBadge while case 14 calls AppKt.MandatoryBadge.
            // They share a name but are separate functions, so the two numbers are not
            // interchangeable.
            case 8:
                Composer composer9 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppUpdateUi.MandatoryBadge(composer9, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 9:
                Composer composer10 = (Composer) obj;
                ((Integer) obj2).intValue();
                android.support.v4.media.session.b_2.c(composer10, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 10:
                Composer composer11 = (Composer) obj;
                ((Integer) obj2).intValue();
                MediaUtils.applyTransparentStatusBar(composer11, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 11:
                Composer composer12 = (Composer) obj;
                ((Integer) obj2).intValue();
                io.sentry.config.a_2.b(composer12, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 12:
                Composer composer13 = (Composer) obj;
                ((Integer) obj2).intValue();
                CallDetailPage.EmptyHistoryCard(composer13, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 13:
                Composer composer14 = (Composer) obj;
                ((Integer) obj2).intValue();
                // Cases 13 to 16 all call into AppKt.
                AppKt.DeviceBootstrapSyncOverlay(composer14, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 14:
                Composer composer15 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppKt.MandatoryBadge(composer15, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 15:
                Composer composer16 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppKt.ReadyToInstallBlock(composer16, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            case 16:
                Composer composer17 = (Composer) obj;
                ((Integer) obj2).intValue();
                AppKt.VerifyingBlock(composer17, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
            // Any classId outside 0 to 16 lands here, so an out-of-range value draws
            // PermissionOptionDivider rather than throwing.
            default:
                Composer composer18 = (Composer) obj;
                ((Integer) obj2).intValue();
                NewGroupInfoPageKt.PermissionOptionDivider(composer18, RecomposeScopeImplKt.updateChangedFlags(this.changed | 1));
                return kotlin.Unit.INSTANCE;
        }
    }
}
