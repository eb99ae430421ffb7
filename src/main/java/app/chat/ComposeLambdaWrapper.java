/*
 * Supplies one of four composable bodies, chosen by the int given at construction, and the four
 * captured objects take a different role in each. Mode 0 draws the direct chat screen and mode 1
 * the group chat screen; both read the current state from a Compose State and wire a remembered
 * sendEvent callback to the view model. Mode 2 builds the call screen inside AppTheme, with dark
 * mode resolved from the stored theme setting. Any other mode wraps content in the app language
 * provider, and every mode uses the same skip check and tracing bracket.
 */
package app.chat;

import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;
import androidx.compose.runtime.State;
import androidx.compose.runtime.internal.ComposableLambda;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import com.sky.app.CallActivity;

import app.activity.support.CallActivityContent;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.functions.Function1;
import app.chat.sync.SettingsRepository;
import app.content.AppContent;
import kotlin.Unit;
import app.flow.SecureTokenStore;
import app.groupchat.FilePickerManagers;
import app.groupchat.GroupChatPage;
import app.groupchat.GroupChatState;
import app.groupchat.GroupChatUiState;
import app.groupchat.GroupChatViewModel;
import app.prefs.PreferenceStore;
import app.providers2.ComposeProviders;
import app.providers2.ProvideEverythingContent;
import app.theme.AppTheme;
import app.ui.strings.FlowStateUtils;
import app.core.AppUtils;

import kotlin.Lazy;

public final class ComposeLambdaWrapper implements Function2 {
    /**
     * Mode selector for invoke: 0, 1 or 2, with any other value giving the provider body.
     */
    public final int isBlank;

    /**
     * Holds a State in modes 0 and 1, a String in mode 2 and a ComposableLambda otherwise; the
     * other three fields also change type by mode, so each cast must match the mode.
     */
    public final Object fabScale;
    public final Object callbackManager;
    public final Object chatState;
    public final Object readyToShowChat;

    public ComposeLambdaWrapper(Object obj, Object obj2, Object obj3, Object focusManager, int id) {
        this.isBlank = id;
        this.chatState = obj;
        this.callbackManager = obj2;
        this.readyToShowChat = obj3;
        this.fabScale = focusManager;
    }

    @Override // Function2
    public final Object invoke(Object obj, Object obj2) {
        Object result = Unit.INSTANCE;
        int id = isBlank;
        Object obj3 = readyToShowChat;
        Object callbackManager = this.callbackManager;
        Object chatState = this.chatState;
        switch (id) {
            case 0:
                Composer composer = (Composer)obj;
                // When the low two bits of the changed flags equal 2, no input changed; only then,
                // and only while the composer is skipping, is the body skipped through
                // skipToGroupEnd.
                if ((((Number)obj2).intValue() & 3) != 2 || !composer.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(919114442, ((Number)obj2).intValue(), -1, "view.direct.ChatPage.<anonymous> (ChatPage.kt:342)");
                    }
                    // Reads the State value during composition, so a new ChatState schedules
                    // recomposition of this body.
                    ChatState currentState = (ChatState)((State)fabScale).getValue();
                    composer.startReplaceGroup(5004770);
                    // The sendEvent adapter is rebuilt only when the view model instance changes
                    // or nothing is remembered yet, which keeps the callback's identity stable
                    // across recompositions.
                    boolean invalidationMask = composer.changedInstance(obj3);
                    Object func = composer.rememberedValue();
                    if (invalidationMask || func == Composer.Companion.getEmpty()) {
                        func = new ReferenceFunctionAdapter(1, obj3, ChatPageViewModel.class, "sendEvent", "sendEvent(Lview/direct/ChatEvent;)V", 0, 0);
                        composer.updateRememberedValue(func);
                    }
                    composer.endReplaceGroup();
                    ChatPageKt.chatScreen(currentState, (ChatViewState)chatState, (ChatActions)callbackManager, (Function1)func, composer, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return result;
                }
                composer.skipToGroupEnd();
                return result;
            case 1:
                Composer composer2 = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) != 2 || !composer2.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(265789116, ((Number)obj2).intValue(), -1, "view.group.groupChat.GroupChatPage.<anonymous> (GroupChatPage.kt:263)");
                    }
                    // Follows the same pattern as mode 0, with a GroupChatState and a sendEvent
                    // reference on GroupChatViewModel.
                    GroupChatState currentState2 = (GroupChatState)((State)fabScale).getValue();
                    composer2.startReplaceGroup(5004770);
                    boolean invalidationMask2 = composer2.changedInstance(obj3);
                    Object func2 = composer2.rememberedValue();
                    if (invalidationMask2 || func2 == Composer.Companion.getEmpty()) {
                        func2 = new ReferenceFunctionAdapter(1, obj3, GroupChatViewModel.class, "sendEvent", "sendEvent(Lview/group/groupChat/GroupChatEvent;)V", 0, 4);
                        composer2.updateRememberedValue(func2);
                    }
                    composer2.endReplaceGroup();
                    GroupChatPage.GroupChatScreen(currentState2, (GroupChatUiState)chatState, (FilePickerManagers)callbackManager, (Function1)func2, composer2, 0);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return result;
                }
                composer2.skipToGroupEnd();
                return result;
            case 2:
                Composer composer3 = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) != 2 || !composer3.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(454666887, ((Number)obj2).intValue(), -1, "com.sky.app.CallActivity.onCreate.<anonymous> (CallActivity.kt:120)");
                    }
                    // In this mode chatState is the CallActivity, and callbackManager,
                    // readyToShowChat and fabScale are the three strings handed to
                    // CallActivityContent in that order.
                    CallActivity activity = (CallActivity)chatState;
                    // Collects the app content's state flow as a Compose State, which is then
                    // passed to the call content.
                    State callState = FlowStateUtils.collectAsStateWithLifecycle(((AppContent)((Lazy)activity.appInitializer).getValue()).stateFlow, null, composer3, 7);
                    Object callStateStore = activity.callStateStore;
                    // The stored PERSONALIZE_THEME value is read from preferences as the initial
                    // value and then followed through its flow, both defaulting to "system"; the
                    // parsed mode decides dark mode.
                    boolean darkMode = AppUtils.isDarkMode(AppUtils.parseThemeMode((String)FlowStateUtils.collectAsStateWithLifecycleString(
                            ((SecureTokenStore)((SettingsRepository)((Lazy)callStateStore).getValue()).dataManager).flowFor("PERSONALIZE_THEME", "system"),
                            ((PreferenceStore)((SecureTokenStore)((SettingsRepository)((Lazy)callStateStore).getValue()).dataManager).preferences).getString("PERSONALIZE_THEME", "system"),
                            composer3).getValue()), composer3);
                    CallActivityContent callActivityContent = new CallActivityContent((String)callbackManager, (String)obj3, (String)fabScale, activity, callState);
                    // The call content is wrapped in a remembered composable lambda, so AppTheme
                    // receives a stable content instance across recompositions.
                    AppTheme.AppTheme(darkMode, ComposableLambdaKt.rememberComposableLambda(1273110609, true, callActivityContent, composer3, 54), composer3, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return result;
                }
                composer3.skipToGroupEnd();
                return result;
            default:
                Composer composer4 = (Composer)obj;
                if ((((Number)obj2).intValue() & 3) != 2 || !composer4.getSkipping()) {
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventStart(-1713275989, ((Number)obj2).intValue(), -1, "composeProvider.ProvideEveryThing.<anonymous> (ComposeProviders.kt:60)");
                    }
                    // In the default mode callbackManager is the font size, readyToShowChat the
                    // event callback, fabScale the app content and chatState the String handed to
                    // ProvideAppLanguage.
                    Float fontSize = (Float)callbackManager;
                    Function1 eventBus = (Function1)obj3;
                    ComposableLambda appContent = (ComposableLambda)fabScale;
                    ComposableLambda rememberedContent = ComposableLambdaKt.rememberComposableLambda(-641660379, true, new ProvideEverythingContent(fontSize, eventBus, appContent, 1), composer4, 54);
                    ComposeProviders.ProvideAppLanguage((String)chatState, rememberedContent, composer4, 48);
                    if (ComposerKt.isTraceInProgress()) {
                        ComposerKt.traceEventEnd();
                    }
                    return result;
                }
                composer4.skipToGroupEnd();
                return result;
        }
    }
}
