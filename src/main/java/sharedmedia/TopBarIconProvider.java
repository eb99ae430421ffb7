/*
 * Painter-producing composable lambdas for the saved-messages top bar. There are two shared
 * instances, told apart by $r8$classId. Each call opens a replace group with its own key and emits
 * a trace event only while tracing is active. It loads the painter via
 * painterResource(LazyFactory.getIconResource()), then closes the group before returning the
 * painter.
 */
package sharedmedia;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import kotlin.jvm.functions.Function2;
import app.ui.text.PainterResources;
import app.lazy.LazyFactory;

public final class TopBarIconProvider implements Function2 {
    public final int $r8$classId;
    /**
     * Instance for branch 0. Reusing it avoids allocating a lambda on each composition.
     */
    public static final TopBarIconProvider NORMAL_ICON = new TopBarIconProvider(0);
    /**
     * Instance for any non-zero branch.
     */
    public static final TopBarIconProvider ALTERNATE_ICON = new TopBarIconProvider(1);

    public TopBarIconProvider(int i) {
        this.$r8$classId = i;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object obj, Object obj2) {
        int i = this.$r8$classId;
        Composer composer = (Composer) obj;
        // The change mask is read through Number and passed only to traceEventStart as its dirty
        // argument.
        int intValue = ((Number) obj2).intValue();
        switch (i) {
            case 0:
                // The group key must differ from the other branch's key so that Compose keeps
                // their slots apart. Every start needs the matching endReplaceGroup below on each
                // path.
                composer.startReplaceGroup(-2105968729);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2105968729, intValue, -1, "view.sharedmedia.SavedMessagesTopAppBar.<anonymous>.<anonymous>.<anonymous> (SharedMediaPage.kt:244)");
                }
                Painter painterResource = PainterResources.painterResource(LazyFactory.getIconResource(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                // The group closes before the painter is returned, keeping the composer's group
                // stack balanced.
                composer.endReplaceGroup();
                return painterResource;
            default:
                // Same steps as branch 0, but under a separate group key and trace label.
                composer.startReplaceGroup(853624838);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(853624838, intValue, -1, "view.sharedmedia.SavedMessagesTopAppBar.<anonymous>.<anonymous>.<anonymous> (SharedMediaPage.kt:245)");
                }
                Painter painterResource2 = PainterResources.painterResource(LazyFactory.getIconResource(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return painterResource2;
        }
    }
}
