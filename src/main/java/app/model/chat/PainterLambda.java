/*
 * Four shared instances of a two-argument composable lambda that each return the Painter for
 * LazyFactory.profileImage(). Every call opens a replace group with a fixed key, loads the painter
 * with painterResource inside it, and closes the group before returning. Trace events are emitted
 * around the load only while tracing is active. The four instances differ only in group key and
 * trace label, so the composer can tell apart the four places where they are used.
 */
package app.model.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;
import app.lazy.LazyFactory;


// Composable lambdas that load the profile image painter, wrapped in replace groups with tracing.
public final class PainterLambda implements Function2 {
    /**
     * Two instances for the collapsed title and two for the profile header, each with its own
     * kind.
     */
    public static final PainterLambda collapsedTitlePainterStart = new PainterLambda(0);
    public static final PainterLambda collapsedTitlePainterEnd = new PainterLambda(1);
    public static final PainterLambda profileHeaderPainterStart = new PainterLambda(2);
    public static final PainterLambda profileHeaderPainterEnd = new PainterLambda(3);
    /**
     * Fixed by the static instances, 0 to 3; any other value takes the last branch.
     */
    public final int kind;

    public PainterLambda(int i) {
        this.kind = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        // The first argument must be the Composer; the second is the caller's change flags as a
        // Number, used only for tracing.
        switch (this.kind) {
            case 0:
                Composer composer = (Composer) obj;
                int intValue = ((Number) obj2).intValue();
                // The key must stay unique and the same across recompositions, so the composer can
                // match this group to the one from the previous pass.
                composer.startReplaceGroup(1775617008);
                // Start and end checks use the same condition, so each trace start is paired with
                // an end.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1775617008, intValue, -1, "view.userprofile.CollapsedUserProfileTitle.<anonymous>.<anonymous> (UserProfilePage.kt:352)");
                }
                // Zero change flags are passed, so painterResource has no hint that its input is
                // unchanged.
                Painter a = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.profileImage(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // Must follow every startReplaceGroup, or the composer's group nesting gets out of
                // step.
                composer.endReplaceGroup();
                // Unlike the restart adapters, this returns the Painter itself rather than Unit.
                return a;
            case 1:
                Composer composer2 = (Composer) obj;
                int intValue2 = ((Number) obj2).intValue();
                composer2.startReplaceGroup(1101550223);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1101550223, intValue2, -1, "view.userprofile.CollapsedUserProfileTitle.<anonymous>.<anonymous> (UserProfilePage.kt:353)");
                }
                Painter a2 = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.profileImage(), composer2, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer2.endReplaceGroup();
                return a2;
            case 2:
                Composer composer3 = (Composer) obj;
                int intValue3 = ((Number) obj2).intValue();
                // A key different from the collapsed-title branches keeps the header's groups
                // apart from theirs.
                composer3.startReplaceGroup(-1553605248);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1553605248, intValue3, -1, "view.userprofile.ProfileHeader.<anonymous>.<anonymous> (UserProfilePage.kt:397)");
                }
                Painter a3 = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.profileImage(), composer3, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer3.endReplaceGroup();
                return a3;
            default:
                Composer composer4 = (Composer) obj;
                int intValue4 = ((Number) obj2).intValue();
                composer4.startReplaceGroup(1045338689);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1045338689, intValue4, -1, "view.userprofile.ProfileHeader.<anonymous>.<anonymous> (UserProfilePage.kt:398)");
                }
                Painter a4 = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.profileImage(), composer4, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer4.endReplaceGroup();
                return a4;
        }
    }
}
