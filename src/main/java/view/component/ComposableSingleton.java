/*
 * Provides six shared composable bodies selected by kind, with each static instance fixing one
 * kind. Kinds 0 to 3 run a skip check and optional tracing, then emit UI and return Unit: an
 * attachment picker menu, a chat top bar with four click actions, that same bar drawn inside a
 * chat background through ComposableSingletonsTopBar.chatTopBarIconPreview, and a custom top bar.
 * Kinds 4 and 5 return a Painter loaded from LazyFactory.current() instead of Unit. The
 * ComposableSingletons classes wrap these instances in ComposableLambda objects whose keys match
 * the trace keys used here.
 */
package view.component;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import app.core.AppUtils;
import app.ui.text.PainterResources;
import app.lazy.LazyFactory;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import navigation.DestinationSupplier;
import view.callDetail.BlockActionCallbacks;
import view.component.otherViews.BackgroundWrapperKt;

public final class ComposableSingleton implements Function2 {
    public static final ComposableSingleton attachmentPickerLambda = new ComposableSingleton(0);
    public static final ComposableSingleton chatTopAppBarLambda = new ComposableSingleton(1);
    public static final ComposableSingleton chatTopAppBarIconLambda = new ComposableSingleton(2);
    public static final ComposableSingleton customTopAppBarLambda = new ComposableSingleton(3);
    public static final ComposableSingleton groupAvatarPainter = new ComposableSingleton(4);
    public static final ComposableSingleton groupAvatarPlaceholderPainter = new ComposableSingleton(5);
    /**
     * Fixed per static instance from 0 to 5; any value above 4 follows the same path as 5.
     */
    public final int kind;

    public ComposableSingleton(int kind) {
        this.kind = kind;
    }

    @Override // kotlin.jvm.functions.Function2
    public final Object invoke(Object composerArg, Object changedArg) {
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // The body is skipped only when the low two bits of the changed mask equal 2 and
                // the composer reports skipping. A mask of 6 gives 6 & 3 = 2 and can skip, while 3
                // gives 3 and always runs.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Trace events are opened only while tracing runs, and each start is matched
                    // by the end call below under the same check.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(951054270, changed, -1, "view.component.ComposableSingletons$AttachmentPickerDialogKt.lambda$951054270.<anonymous> (AttachmentPickerDialog.kt:1269)");
                    }
                    // The replace group keeps the remembered slot at a stable position, so the
                    // same callback is found on each recomposition.
                    composer.startReplaceGroup(1849434622);
                    Object remembered = composer.rememberedValue();
                    // The Empty sentinel means this slot has never been filled. The
                    // BlockActionCallbacks(20) instance is created once and stored, and later
                    // passes reuse it, so the picker sees an unchanged callback.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new BlockActionCallbacks(20);
                        composer.updateRememberedValue(remembered);
                    }
                    Function1 callback = (Function1) remembered;
                    composer.endReplaceGroup();
                    // Only the callback is supplied; the other parameters are left to the picker's
                    // defaults as selected by the trailing mask.
                    AttachmentPickerComponents.AttachmentPickerMenu(null, callback, null, 0.0f, null, composer, 390, 58);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            case 1: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1870195044, changed, -1, "view.component.ComposableSingletons$ChatTopAppBarKt.lambda$1870195044.<anonymous> (ChatTopAppBar.kt:537)");
                    }
                    composer.startReplaceGroup(1849434622);
                    Object remembered = composer.rememberedValue();
                    if (remembered == Composer.Companion.getEmpty()) {
                        // Each of the four click actions is a separate DestinationSupplier(18),
                        // made once per slot and then kept.
                        remembered = new DestinationSupplier(18);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 firstAction = (Function0) remembered;
                    // The later slots are read through AppUtils.rememberCached and checked against
                    // the same Empty sentinel, so each is filled on the first pass only.
                    Object secondRemembered = AppUtils.rememberCached(composer, 1849434622);
                    if (secondRemembered == Composer.Companion.getEmpty()) {
                        secondRemembered = new DestinationSupplier(18);
                        composer.updateRememberedValue(secondRemembered);
                    }
                    Function0 secondAction = (Function0) secondRemembered;
                    Object thirdRemembered = AppUtils.rememberCached(composer, 1849434622);
                    if (thirdRemembered == Composer.Companion.getEmpty()) {
                        thirdRemembered = new DestinationSupplier(18);
                        composer.updateRememberedValue(thirdRemembered);
                    }
                    Function0 thirdAction = (Function0) thirdRemembered;
                    Object fourthRemembered = AppUtils.rememberCached(composer, 1849434622);
                    if (fourthRemembered == Composer.Companion.getEmpty()) {
                        fourthRemembered = new DestinationSupplier(18);
                        composer.updateRememberedValue(fourthRemembered);
                    }
                    Function0 fourthAction = (Function0) fourthRemembered;
                    // All four remembered slots sit inside one replace group, so their order must
                    // stay fixed for each to find its own value.
                    composer.endReplaceGroup();
                    // Renders the bar with a fixed title and image address, the four remembered
                    // actions, and defaults for the rest.
                    ChatTopAppBarKt.ChatTopAppBar("سیب سبز", "https://picsum.photos/199/199", 0L, false, null, true, null, firstAction, secondAction, thirdAction, fourthAction, false, false, false, null, null, null, null, null, null, null, false, false, false, null, 0, null, null, null, null, composer, 920350134, 6, 0, 1073739776);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            case 2: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(243895035, changed, -1, "view.component.ComposableSingletons$ChatTopAppBarKt.lambda$243895035.<anonymous> (ChatTopAppBar.kt:536)");
                    }
                    // Draws the kind 1 bar, through the ComposableLambda that wraps it, inside
                    // chatBackgroundWrapper with the other parameters defaulted.
                    BackgroundWrapperKt.chatBackgroundWrapper(null, null, null, ComposableSingletonsTopBar.chatTopBarIconPreview, composer, 3072, 7);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            case 3: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-111136915, changed, -1, "view.component.ComposableSingletons$CustomTopAppBarKt.lambda$-111136915.<anonymous> (CustomTopAppBar.kt:61)");
                    }
                    composer.startReplaceGroup(1849434622);
                    Object remembered = composer.rememberedValue();
                    // Uses the same remember-once pattern as kind 0, giving the custom bar a click
                    // action that stays the same across recompositions.
                    if (remembered == Composer.Companion.getEmpty()) {
                        remembered = new DestinationSupplier(18);
                        composer.updateRememberedValue(remembered);
                    }
                    Function0 action = (Function0) remembered;
                    composer.endReplaceGroup();
                    // Renders the custom bar with a fixed title string and that remembered action.
                    CustomTopAppBarKt.CustomTopAppBar("مخاطبین", action, null, false, false, null, composer, 54, 60);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                break;
            }
            case 4: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                // There is no skip check here because the painter must be returned on each call,
                // so the body always runs inside its own replace group.
                composer.startReplaceGroup(-1376690068);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1376690068, changed, -1, "view.component.GroupAvatarSection.<anonymous> (GroupChatTopAppBar.kt:296)");
                }
                // Loads the painter from whatever LazyFactory.current() yields; the default branch
                // does the same under a different group key.
                Painter painter = PainterResources.loadPainter(LazyFactory.current(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                // Returns the Painter directly, which is why kinds 4 and 5 never reach the Unit
                // return below.
                return painter;
            }
            default: {
                Composer composer = (Composer) composerArg;
                int changed = ((Number) changedArg).intValue();
                composer.startReplaceGroup(224475979);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(224475979, changed, -1, "view.component.GroupAvatarSection.<anonymous> (GroupChatTopAppBar.kt:297)");
                }
                Painter painter = PainterResources.loadPainter(LazyFactory.current(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return painter;
            }
        }
        // Reached by kinds 0 to 3 after break, whether or not the body was skipped.
        return Unit.INSTANCE;
    }
}
