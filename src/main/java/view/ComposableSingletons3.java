/*
 * Packs eight fixed Compose lambdas into one Function2 class and picks the body by kind: three
 * screen previews fed with sample data, a new-story button, a story top bar, and three painter
 * providers for a call avatar and the settings header icons. Each shared static instance is
 * allocated once and reused wherever the lambda is needed. invoke takes the Composer and the
 * changed-flags integer. The painter kinds return a Painter and the rest return Unit. Callbacks
 * built inside are cached in the composition with rememberedValue, so recomposition passes the
 * same instance again.
 */
package view;

import androidx.compose.material3.MaterialTheme;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.ui.graphics.Color;
import androidx.compose.ui.graphics.painter.Painter;

import actions.IndexedAction;
import app.compose.providers.ComposeProvidersKt;
import app.profile.resources.PrivacyIcons;
import app.providers.ContentIcons;
import app.providers.ContentStrings;
import app.util.compat.CompatHelpers;
import callbacks.IndexedCallback;
import app.chat.status.ChatType;
import view.component.CustomSpacer;
import view.component.CustomTopAppBarKt;
import view.component.button.IconTextButton;

import dataModel.Call;
import dataModel.CallDirection;
import dataModel.CallStatus;
import dataModel.CallType;
import dataModel.Chat;

import java.util.List;

public final class ComposableSingletons3 implements kotlin.jvm.functions.Function2 {
    /**
     * One shared instance per kind. Kinds 0, 6 and 7 return a Painter; the others draw content and
     * return Unit.
     */
    public static final ComposableSingletons3 callItemIcon = new ComposableSingletons3(0);
    public static final ComposableSingletons3 callsScreenPreview = new ComposableSingletons3(1);
    public static final ComposableSingletons3 homeScreenPreview = new ComposableSingletons3(2);
    public static final ComposableSingletons3 newStoryButton = new ComposableSingletons3(3);
    public static final ComposableSingletons3 storyScreenPreview = new ComposableSingletons3(4);
    public static final ComposableSingletons3 storyTopBar = new ComposableSingletons3(5);
    public static final ComposableSingletons3 settingsHeaderIcon = new ComposableSingletons3(6);
    public static final ComposableSingletons3 settingsHeaderSecondIcon = new ComposableSingletons3(7);
    // Selects which composable lambda this instance stands for
    public final int kind;

    /**
     * Kinds 0 to 6 each have their own branch; 7 and any other value fall into the default branch.
     */
    public ComposableSingletons3(int i) {
        this.kind = i;
    }

    @Override
    public final Object invoke(Object p1, Object p2) {
        // Returned by every content-drawing kind, since those lambdas produce no value.
        kotlin.Unit unit = kotlin.Unit.INSTANCE;
        switch (this.kind) {
            case 0: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // Opens a replace group keyed by the same number as the trace event. The matching
                // endReplaceGroup must run before returning, or the composer's group nesting goes
                // out of balance.
                composer.startReplaceGroup(-1927020650);
                // Trace start and trace end are each guarded by isTraceInProgress, so no trace
                // events are emitted while tracing is off.
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-1927020650, intValue, -1, "view.CallItem.<anonymous>.<anonymous> (CallsPage.kt:448)");
                }
                Painter painterResource = org.jetbrains.compose.resources.ImageResourcesKt.painterResource(resources.ResKt.getAvatar_placeholder(resources.Res.drawable.INSTANCE), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                // Returns the Painter instead of Unit, so the caller uses this lambda as the
                // painter source for a call item's avatar.
                return painterResource;
            }
            case 1: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                // Skips the whole body when the composer allows skipping and the low two bits of
                // the flags equal 2. For example, flags 6 give 6 & 3 = 2 and may skip, while flags
                // 0 or 1 always run the body.
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-228117295, intValue, -1, "view.ComposableSingletons$CallsPageKt.lambda$-228117295.<anonymous> (CallsPage.kt:538)");
                    }
                    // Two sample calls with ids "1" and "2": an outgoing, completed video call and
                    // an incoming, rejected audio call.
                    Call[] calls = new Call[2];
                    calls[0] = new Call("1", "user3", "نگین", "+989121234567", "https://picsum.photos/seed/208/200", CallType.VIDEO, CallDirection.OUTGOING, CallStatus.COMPLETED, 365, 1720821272000L);
                    calls[1] = new Call("2", "user6", "علیرضا", "+989351234567", "https://picsum.photos/seed/200/209", CallType.AUDIO, CallDirection.INCOMING, CallStatus.REJECTED, 0, 1727025272000L);
                    List list = kotlin.collections.CollectionsKt.listOf(calls);
                    CallsState callsState = new CallsState(list, 122);
                    // On the first composition rememberedValue is the Empty sentinel, so an
                    // IndexedCallback is created and stored. Later recompositions find the stored
                    // one and hand CallsScreen the same instance.
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new IndexedCallback(11);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // Renders the calls screen with the sample state, an empty set and the cached
                    // event callback.
                    CallsPageKt.CallsScreen(callsState, kotlin.collections.SetsKt.emptySet(), onEvent, composer, 432);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 2: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(423299512, intValue, -1, "view.ComposableSingletons$HomePageKt.lambda$423299512.<anonymous> (HomePage.kt:1772)");
                    }
                    List lighterBlue = HomePageKt.lighterBlue;
                    // A single createdAt value shared by every sample chat, so all six carry the
                    // same time.
                    Long createdAt = 1720141434000L;
                    // The fifth and sixth chats repeat the first and second exactly. All six share
                    // the id "BBB", and only the first and fifth carry 120 instead of 0 in that
                    // numeric slot.
                    Chat chat = new Chat("BBB", ChatType.DIRECT, "????? ?????????", "????? ?? ??? ???? ???? ??? ??? ????? ?? ??? ???? ???? ??? ??? ", null, null, null, null, createdAt, null, 120L, false, false, false, false, null, null, null, null, 522992, null);
                    Chat chat1 = new Chat("BBB", ChatType.GROUP, "?????? ??? - ???? ???", "?????? ???", null, null, null, null, createdAt, null, 0L, false, false, false, false, null, null, null, null, 522992, null);
                    Chat chat2 = new Chat("BBB", ChatType.DIRECT, "dariush sample", "????? ?? ??? ?? ??? ????", null, null, null, null, createdAt, null, 0L, false, false, false, false, null, null, null, null, 522992, null);
                    Chat chat3 = new Chat("BBB", ChatType.DIRECT, "+98 900 000 0000", "salam lotfan tams begirid", null, null, null, null, createdAt, null, 0L, false, false, false, false, null, null, null, null, 522992, null);
                    Chat chat4 = new Chat("BBB", ChatType.DIRECT, "????? ?????????", "????? ?? ??? ???? ???? ??? ??? ????? ?? ??? ???? ???? ??? ??? ", null, null, null, null, createdAt, null, 120L, false, false, false, false, null, null, null, null, 522992, null);
                    Chat chat5 = new Chat("BBB", ChatType.GROUP, "?????? ??? - ???? ???", "?????? ???", null, null, null, null, createdAt, null, 0L, false, false, false, false, null, null, null, null, 522992, null);
                    Chat[] chats = new Chat[]{chat, chat1, chat2, chat3, chat4, chat5};
                    // listOf keeps the array order, so the home preview lists the chats in the
                    // order they were built.
                    List list = kotlin.collections.CollectionsKt.listOf(chats);
                    HomeState homeState = new HomeState(null, 2097134, list);
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        // Same caching as the calls preview, but in its own remembered slot with
                        // an IndexedCallback of index 12.
                        rememberedValue = new IndexedCallback(12);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // Renders the home screen from the sample HomeState and the cached callback.
                    HomePageKt.HomeScreen(homeState, onEvent, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 3: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-104315899, intValue, -1, "view.ComposableSingletons$StoryPageKt.lambda$-104315899.<anonymous> (StoryPage.kt:92)");
                    }
                    // Draws a spacer sized from the theme dimens, then an icon-text button built
                    // from the content title string, the content icon and the surface colour.
                    CustomSpacer.draw(ComposeProvidersKt.getDimens(composer, 0).spacer, 0.0f, composer, 0, 2);
                    String composeStringResource = CompatHelpers.getComposeStringResource((org.jetbrains.compose.resources.StringResource) ContentStrings.title.getValue(), composer, 0);
                    Painter painterResource = org.jetbrains.compose.resources.ImageResourcesKt.painterResource((org.jetbrains.compose.resources.DrawableResource) ContentIcons.icon.getValue(), composer, 0);
                    // Reads the surface colour from the current MaterialTheme colour scheme and
                    // boxes the packed long into a Color for the button call.
                    Color surface = Color.box_impl(MaterialTheme.INSTANCE.getColorScheme(composer, MaterialTheme.$stable).getSurface_0d7_KjU());
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        // Built once on the first composition and reused afterwards, so the button
                        // keeps the same click action object across recompositions.
                        rememberedValue = new IndexedAction(18);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onClick = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Passes null as the fourth argument, where HomeContentLambda2 passes a second
                    // white colour.
                    IconTextButton.iconTextButton(composeStringResource, painterResource, surface, null, onClick, composer, 196608, 24);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 4: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-9959791, intValue, -1, "view.ComposableSingletons$StoryPageKt.lambda$-9959791.<anonymous> (StoryPage.kt:179)");
                    }
                    // The story preview reuses the ten fixed contacts from SampleContacts, so both
                    // stay in step if that list changes.
                    List contacts = SampleContacts.contacts;
                    ContactsState contactsState = new ContactsState(contacts, 6);
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        rememberedValue = new IndexedCallback(14);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function1 onEvent = (kotlin.jvm.functions.Function1) rememberedValue;
                    composer.endReplaceGroup();
                    // Renders the story screen from the sample contacts state and the cached event
                    // callback.
                    StoryPage.StoryScreen(contactsState, onEvent, composer, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            case 5: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                if ((intValue & 3) == 2 && composer.getSkipping()) {
                    composer.skipToGroupEnd();
                } else {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(166960785, intValue, -1, "view.ComposableSingletons$StoryPageKt.lambda$166960785.<anonymous> (StoryPage.kt:75)");
                    }
                    // The top-bar title comes from the content subtitle resource.
                    String composeStringResource = CompatHelpers.getComposeStringResource((org.jetbrains.compose.resources.StringResource) ContentStrings.subtitle.getValue(), composer, 0);
                    composer.startReplaceGroup(1849434622);
                    Object rememberedValue = composer.rememberedValue();
                    if (rememberedValue == Composer.Companion.getEmpty()) {
                        // Same IndexedAction type and index as the new-story button, but a
                        // separate remembered slot, so each lambda holds its own instance.
                        rememberedValue = new IndexedAction(18);
                        composer.updateRememberedValue(rememberedValue);
                    }
                    kotlin.jvm.functions.Function0 onBack = (kotlin.jvm.functions.Function0) rememberedValue;
                    composer.endReplaceGroup();
                    // Shows the subtitle with the cached action as its back callback.
                    CustomTopAppBarKt.CustomTopAppBar(composeStringResource, onBack, null, false, false, null, composer, 3120, 52);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                }
                return unit;
            }
            // Kinds 6 and 7 return the same header icon painter. Only their group and trace keys
            // differ, which keeps each call site in its own group.
            case 6: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                composer.startReplaceGroup(523870194);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(523870194, intValue, -1, "view.SettingsHeader.<anonymous>.<anonymous> (SettingsPage.kt:207)");
                }
                Painter painterResource = org.jetbrains.compose.resources.ImageResourcesKt.painterResource((org.jetbrains.compose.resources.DrawableResource) PrivacyIcons.headerIcon.getValue(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return painterResource;
            }
            // Serves kind 7, settingsHeaderSecondIcon, and any unnamed kind.
            default: {
                Composer composer = (Composer) p1;
                int intValue = ((Number) p2).intValue();
                composer.startReplaceGroup(-2085197167);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventStart(-2085197167, intValue, -1, "view.SettingsHeader.<anonymous>.<anonymous> (SettingsPage.kt:210)");
                }
                Painter painterResource = org.jetbrains.compose.resources.ImageResourcesKt.painterResource((org.jetbrains.compose.resources.DrawableResource) PrivacyIcons.headerIcon.getValue(), composer, 0);
                if (ComposerKt.isTraceInProgress()) {
                    ComposerKt.traceEventEnd();
                }
                composer.endReplaceGroup();
                return painterResource;
            }
        }
    }
}
