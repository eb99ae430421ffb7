/*
 * A single Function2 class serves four page lambdas, chosen by the id of its shared instances: 0
 * renders CallsPage, 1 HomePage, 2 SettingsPage, and any other id StoryPageRoute. Every branch
 * follows the same pattern. It unboxes the changed flags and skips the body when the composer
 * allows it. Otherwise it opens a trace section if tracing is active, calls the page with null and
 * 0 flags, and closes the trace. The holder classes wrap these instances in composable lambdas
 * whose keys equal the trace keys used here.
 */
package app.chat.navigation;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import view.CallsPageKt;
import view.HomePageKt;
import view.SettingsPage;
import view.StoryPage;

public final class NavGraphPreviewLambda implements kotlin.jvm.functions.Function2 {
    public static final NavGraphPreviewLambda CALLS = new NavGraphPreviewLambda(0);
    public static final NavGraphPreviewLambda HOME = new NavGraphPreviewLambda(1);
    public static final NavGraphPreviewLambda SETTINGS = new NavGraphPreviewLambda(2);
    public static final NavGraphPreviewLambda STORY = new NavGraphPreviewLambda(3);
    public final int id;

    public NavGraphPreviewLambda(int id) {
        this.id = id;
    }

    @Override
    public Object invoke(Object composerArg, Object changedArg) {
        Composer composer = (Composer) composerArg;
        int intValue = ((Number) changedArg).intValue();
        switch (this.id) {
            case 0:
                // The body is skipped only when the low two bits of the flags are exactly 2 and
                // the composer reports it may skip. For example, 6 & 3 = 2 allows skipping, while
                // 7 & 3 = 3 always composes CallsPage.
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1953862606, intValue, -1, "view.navigation.ComposableSingletons$CallsNavGraphKt.lambda$-1953862606.<anonymous> (CallsNavGraph.kt:19)");
                    }
                    CallsPageKt.CallsPage(null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    // skipToGroupEnd moves the composer past this group and keeps what it recorded
                    // before, so the slot table stays consistent without rerunning the page.
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            case 1:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-885799434, intValue, -1, "view.navigation.ComposableSingletons$HomeNavGraphKt.lambda$-885799434.<anonymous> (HomeNavGraph.kt:19)");
                    }
                    HomePageKt.HomePage(null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            // The trace key -2127052178 is also the key SettingsLambdaHolder.lambda1 is created
            // with.
            case 2:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2127052178, intValue, -1, "view.navigation.ComposableSingletons$SettingsNavGraphKt.lambda$-2127052178.<anonymous> (SettingsNavGraph.kt:24)");
                    }
                    SettingsPage.SettingsPage(null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
            // The default case covers id 3 (STORY) and any id outside 0 to 2.
            default:
                if ((intValue & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(898684978, intValue, -1, "view.navigation.ComposableSingletons$StoryNavGraphKt.lambda$898684978.<anonymous> (StoryNavGraph.kt:14)");
                    }
                    StoryPage.StoryPageRoute(null, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                } else {
                    composer.skipToGroupEnd();
                }
                return kotlin.Unit.INSTANCE;
        }
    }
}
