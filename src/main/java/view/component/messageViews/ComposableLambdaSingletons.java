/*
 * Supplies fixed composable lambdas for chat, photo viewer, video player and avatar UI, each
 * instance dispatching on the index it was built with. Indices 0 to 14 are content lambdas that
 * may skip when the composer reports nothing changed, then emit option text, a preview screen or
 * nothing, and return Unit. Indices 15 and up instead open a replace group, load an avatar image
 * and return it as a Painter, so what a caller gets back depends on the index. The shared static
 * instances carry no state besides the index; the callbacks built in the preview branches live in
 * the composer's remembered slots, not in the object.
 */
package view.component.messageViews;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.material3.TextKt;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.painter.Painter;

import app.chat.ChatMessageListUiState;
import dataModel.Attachment;
import dataModel.Message;
import app.di2.KtorKoinConfigLambda;
import app.lazy.LazyFactory;
import app.chat.status.AttachmentStatus;
import app.chat.status.AttachmentType;
import app.chat.status.MessageStatus;
import app.chat.status.MessageType;
import navigation.DestinationSupplier;
import app.player.VideoPlayer;
import app.chat.resources.StringKeys;
import strings.AppStrings;
import app.core.AppUtils;

// Each instance renders one composable lambda, selected by its index.
public final class ComposableLambdaSingletons implements kotlin.jvm.functions.Function2 {
    /**
     * Constant names do not follow index order: PHOTO_VIEWER_THIRD_OPTION is index 7 while FOURTH
     * and FIFTH are 4 and 5, and the video options are scattered from 8 to 14, so find the branch
     * by the number passed here, not by the name.
     */
    public static final ComposableLambdaSingletons CHAT_AREA_PREVIEW = new ComposableLambdaSingletons(0);
    public static final ComposableLambdaSingletons CHAT_AREA_EMPTY_CONTENT = new ComposableLambdaSingletons(1);
    public static final ComposableLambdaSingletons PHOTO_VIEWER_FIRST_OPTION = new ComposableLambdaSingletons(2);
    public static final ComposableLambdaSingletons PHOTO_VIEWER_SECOND_OPTION = new ComposableLambdaSingletons(3);
    public static final ComposableLambdaSingletons PHOTO_VIEWER_FOURTH_OPTION = new ComposableLambdaSingletons(4);
    public static final ComposableLambdaSingletons PHOTO_VIEWER_FIFTH_OPTION = new ComposableLambdaSingletons(5);
    public static final ComposableLambdaSingletons PHOTO_VIEWER_DESTRUCTIVE_OPTION = new ComposableLambdaSingletons(6);
    public static final ComposableLambdaSingletons PHOTO_VIEWER_THIRD_OPTION = new ComposableLambdaSingletons(7);
    public static final ComposableLambdaSingletons VIDEO_PLAYER_THIRD_OPTION = new ComposableLambdaSingletons(8);
    public static final ComposableLambdaSingletons VIDEO_PLAYER_DESTRUCTIVE_OPTION = new ComposableLambdaSingletons(9);
    public static final ComposableLambdaSingletons VIDEO_PLAYER_PREVIEW = new ComposableLambdaSingletons(10);
    public static final ComposableLambdaSingletons VIDEO_PLAYER_FOURTH_OPTION = new ComposableLambdaSingletons(11);
    public static final ComposableLambdaSingletons VIDEO_PLAYER_FIRST_OPTION = new ComposableLambdaSingletons(12);
    public static final ComposableLambdaSingletons VIDEO_PLAYER_SECOND_OPTION = new ComposableLambdaSingletons(13);
    public static final ComposableLambdaSingletons VIDEO_PLAYER_FIFTH_OPTION = new ComposableLambdaSingletons(14);
    /**
     * Indices 15 to 20 make invoke return a Painter rather than Unit; 15 and 16 load the group
     * image, and 17 through 20 load the person image.
     */
    public static final ComposableLambdaSingletons GROUP_BANNER_AVATAR_PLACEHOLDER = new ComposableLambdaSingletons(15);
    public static final ComposableLambdaSingletons GROUP_BANNER_AVATAR_FALLBACK = new ComposableLambdaSingletons(16);
    public static final ComposableLambdaSingletons UNKNOWN_CONTACT_AVATAR_PLACEHOLDER = new ComposableLambdaSingletons(17);
    public static final ComposableLambdaSingletons UNKNOWN_CONTACT_AVATAR_FALLBACK = new ComposableLambdaSingletons(18);
    public static final ComposableLambdaSingletons VOICE_SENDER_AVATAR_PLACEHOLDER = new ComposableLambdaSingletons(19);
    /**
     * Index 20 has no case of its own and is served by the default branch.
     */
    public static final ComposableLambdaSingletons VOICE_SENDER_AVATAR_FALLBACK = new ComposableLambdaSingletons(20);

    /**
     * Fixed at construction and the only per-instance state; read once per invoke to pick the
     * branch.
     */
    public final int index;

    /**
     * Public, so any int is accepted; an index outside 0 to 19, such as 25 or -1, falls into the
     * default branch and yields the person avatar painter.
     */
    public ComposableLambdaSingletons(int index) {
        this.index = index;
    }

    @Override
    public final Object invoke(Object composerObject, Object changedObject) {
        // Each case casts its own arguments and ends in a return, so no case falls through into
        // the next.
        switch (this.index) {
            case 0: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                // Skips only when the low two bits equal 2 and the composer allows skipping; for
                // example changed 6 gives 6 & 3 = 2 and may skip, while changed 1 gives 1 and
                // always draws; skipToGroupEnd keeps what was emitted before.
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    // Tracing is paired: traceEventStart here and traceEventEnd after the content,
                    // both guarded by isTraceInProgress.
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-2133323980, changed, -1, "view.component.messageViews.ComposableSingletons$ChatAreaKt.lambda$-2133323980.<anonymous> (ChatArea.kt:60)");
                    }
                    // Builds a preview state with an empty message list, an empty set, two empty
                    // strings and fixed flags; the trailing int is passed through as is.
                    ChatMessageListUiState chatMessageListUiState = new ChatMessageListUiState(kotlin.collections.CollectionsKt.emptyList(), kotlin.collections.SetsKt.emptySet(), "", "", false, false, null, false, null, true, false, 0.0f, null, null, null, 0L, false, null, 0, false, 1047936);
                    // The group key must be the same on every composition at this call site; the
                    // two remembered slots inside are read in fixed order, so inserting another
                    // remember between them would shift which slot each callback comes from.
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    // The Empty sentinel marks a slot with nothing stored yet, so the callback is
                    // created only on the first composition and reused on later ones.
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = new KtorKoinConfigLambda(18);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) rememberedValue;
                    // The helper's result is tested against the same Empty sentinel as
                    // composer.rememberedValue(), so it serves as the group's second slot read.
                    Object cached = AppUtils.rememberCached(composer, 1849434622);
                    if (cached == companion.getEmpty()) {
                        cached = new KtorKoinConfigLambda(19);
                        composer.updateRememberedValue(cached);
                    }
                    kotlin.jvm.functions.Function1 otherCallback = (kotlin.jvm.functions.Function1) cached;
                    // Closes the group opened above; nothing between start and end returns early,
                    // which keeps the two calls paired.
                    composer.endReplaceGroup();
                    // The two remembered callbacks go in as the second and third arguments; the
                    // rest are fixed preview values.
                    ChatArea.Content(chatMessageListUiState, callback, otherCallback, null, null, false, false, 0.0f, false, null, composer, 28080, 992);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                // Content lambdas return Unit on both the skipped and the drawn path.
                return kotlin.Unit.INSTANCE;
            }
            case 1: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(853782280, changed, -1, "view.component.messageViews.ComposableSingletons$ChatAreaKt.lambda$853782280.<anonymous> (ChatArea.kt:35)");
                    }
                    // Nothing is emitted between the trace calls, so this lambda draws no UI
                    // whether or not it skips.
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 2: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-686196092, changed, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$-686196092.<anonymous> (PhotoViewerPage.kt:950)");
                    }
                    // Resolves the string through the composer, then draws it with every other
                    // Text argument left as a null or zero placeholder.
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.firstViewerOption(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 3: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1281387181, changed, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$1281387181.<anonymous> (PhotoViewerPage.kt:961)");
                    }
                    // This option reads its string from StringKeys.SECOND_VIEWER_OPTION, unlike
                    // the AppStrings lookups of the other options. The cast to org.jetbrains.compose.resources.StringResource throws if
                    // that value has another type.
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) StringKeys.SECOND_VIEWER_OPTION.getValue(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 4: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1793991154, changed, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$1793991154.<anonymous> (PhotoViewerPage.kt:984)");
                    }
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.fourthViewerOption(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 5: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1994585100, changed, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$1994585100.<anonymous> (PhotoViewerPage.kt:997)");
                    }
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.fifthViewerOption(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 6: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(2018374642, changed, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$2018374642.<anonymous> (PhotoViewerPage.kt:1011)");
                    }
                    // Passes the theme's error color as the third argument; the mask 131066
                    // differs from the 131070 of the plain options only by the bit for that
                    // argument (value 4), so the passed color is used rather than a default.
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.destructiveViewerOption(), composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 7: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(351441161, changed, -1, "view.component.messageViews.ComposableSingletons$PhotoViewerPageKt.lambda$351441161.<anonymous> (PhotoViewerPage.kt:973)");
                    }
                    // Index 7 draws the third option even though it sits after the destructive
                    // option at index 6.
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.thirdViewerOption(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 8: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-136201108, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-136201108.<anonymous> (VideoPlayerPage.kt:440)");
                    }
                    // Video options reuse the photo options' AppStrings lookups: index 8 matches
                    // 7, 11 matches 4, 12 matches 2, 14 matches 5 and 9 matches 6.
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.thirdViewerOption(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 9: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1425507563, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-1425507563.<anonymous> (VideoPlayerPage.kt:480)");
                    }
                    // Same error-colored text and the same mask as index 6.
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.destructiveViewerOption(), composer, 0), null, MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getError_0d7_KjU(), 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131066);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 10: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-561161134, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-561161134.<anonymous> (VideoPlayerPage.kt:678)");
                    }
                    // Created anew on every run of this branch rather than remembered, so each
                    // recomposition that does not skip builds another player.
                    VideoPlayer videoPlayer = new VideoPlayer(2);
                    // A sample message with one video attachment; the string vid1 is both the
                    // message's first field and the attachment's third, and user2 reappears as the
                    // fifth argument of the call below.
                    Message message = new Message("vid1", 0L, null, "chat1", null, null, "user2", null, MessageType.VIDEO, "Test video", MessageStatus.DELIVERED, Long.valueOf(1704110400000L), null, null, null, kotlin.collections.CollectionsKt.listOf(new Attachment("att1", "upload1", "vid1", AttachmentType.VIDEO, null, null, 0L, "video.mp4", null, null, null, 0, AttachmentStatus.UPLOADED, null, null, null, null, null, null, null, null, null, null, null, null, 33550192, null)), false, false, false, null, 1011894, null);
                    // Same grouping as index 0, with key 1849434622 again and two slots in fixed
                    // order. The second slot holds a DestinationSupplier cast to kotlin.jvm.functions.Function0 instead of
                    // a second B5.l.
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    Composer.Companion companion = Composer.Companion;
                    if (rememberedValue == companion.getEmpty()) {
                        rememberedValue = new KtorKoinConfigLambda(20);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 callback = (kotlin.jvm.functions.Function1) rememberedValue;
                    Object cached = AppUtils.rememberCached(composer, 1849434622);
                    if (cached == companion.getEmpty()) {
                        // Built only when the slot is empty, like the first callback; the cast
                        // below throws if the stored object is not a Function0.
                        cached = new DestinationSupplier(18);
                        composer.updateRememberedValue(cached);
                    }
                    kotlin.jvm.functions.Function0 action = (kotlin.jvm.functions.Function0) cached;
                    composer.endReplaceGroup();
                    // Fixed preview strings fill the text arguments; the remembered callback and
                    // action sit in the eighth and tenth positions, with the player between them.
                    VideoPlayerPageKt.videoPlayerContent("", "Sam", "Today, 11:11", message, "user2", null, false, callback, videoPlayer, action, null, composer, 817914294, 0, 1120);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 11: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-781113067, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$-781113067.<anonymous> (VideoPlayerPage.kt:451)");
                    }
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.fourthViewerOption(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 12: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1006045479, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$1006045479.<anonymous> (VideoPlayerPage.kt:415)");
                    }
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.firstViewerOption(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 13: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(1056802064, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$1056802064.<anonymous> (VideoPlayerPage.kt:427)");
                    }
                    // Same StringKeys lookup and cast as the photo viewer's second option at index
                    // 3.
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource((org.jetbrains.compose.resources.StringResource) StringKeys.SECOND_VIEWER_OPTION.getValue(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 14: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                if ((changed & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(980963503, changed, -1, "view.component.messageViews.ComposableSingletons$VideoPlayerPageKt.lambda$980963503.<anonymous> (VideoPlayerPage.kt:466)");
                    }
                    TextKt.Text__4IGK_g(org.jetbrains.compose.resources.StringResourcesKt.stringResource(AppStrings.fifthViewerOption(), composer, 0), null, 0L, 0L, null, null, null, 0L, null, null, 0L, 0, false, 0, 0, null, null, composer, 0, 0, 131070);
                    if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                }
                return kotlin.Unit.INSTANCE;
            }
            case 15: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                // Unlike the content lambdas there is no skip check: the branch always opens its
                // own replace group, loads the image and returns it.
                composer.startReplaceGroup(1508412662);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1508412662, changed, -1, "view.component.messageViews.GroupCreateBannerAvatar.<anonymous> (MessagesList.kt:971)");
                }
                // painterResource reads through the composer, so it runs inside the group; the
                // trace end and endReplaceGroup both come before the return.
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.groupAvatar(), composer, 0);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                composer.endReplaceGroup();
                // Returns the painter itself, so a caller must treat invoke's result as a Painter
                // for these indices, not as Unit.
                return painter;
            }
            case 16: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                composer.startReplaceGroup(1652822357);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1652822357, changed, -1, "view.component.messageViews.GroupCreateBannerAvatar.<anonymous> (MessagesList.kt:972)");
                }
                // Same image as index 15 under a different group key.
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.groupAvatar(), composer, 0);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                composer.endReplaceGroup();
                return painter;
            }
            case 17: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                composer.startReplaceGroup(1570955909);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1570955909, changed, -1, "view.component.messageViews.UnknownContactBanner.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessagesList.kt:741)");
                }
                // Indices 17 to 20 all load the person image, each under its own group key.
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.personAvatar(), composer, 0);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                composer.endReplaceGroup();
                return painter;
            }
            case 18: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                composer.startReplaceGroup(741306916);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(741306916, changed, -1, "view.component.messageViews.UnknownContactBanner.<anonymous>.<anonymous>.<anonymous>.<anonymous> (MessagesList.kt:742)");
                }
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.personAvatar(), composer, 0);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                composer.endReplaceGroup();
                return painter;
            }
            case 19: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                composer.startReplaceGroup(1187761980);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(1187761980, changed, -1, "view.component.messageViews.VoiceSenderAvatar.<anonymous>.<anonymous>.<anonymous> (VoiceMessageItem.kt:470)");
                }
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.personAvatar(), composer, 0);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                composer.endReplaceGroup();
                return painter;
            }
            // Handles index 20 and every value not matched by the cases above.
            default: {
                Composer composer = (Composer) composerObject;
                int changed = ((Number) changedObject).intValue();
                composer.startReplaceGroup(702816731);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(702816731, changed, -1, "view.component.messageViews.VoiceSenderAvatar.<anonymous>.<anonymous>.<anonymous> (VoiceMessageItem.kt:471)");
                }
                // Because this is the default, an index beyond 20 returns this person image
                // instead of failing.
                Painter painter = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(LazyFactory.personAvatar(), composer, 0);
                if (ComposerKt.isTraceInProgress()) ComposerKt.traceEventEnd();
                composer.endReplaceGroup();
                return painter;
            }
        }
    }
}
