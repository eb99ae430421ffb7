/*
 * The chat graph's direct chat page's view model (ArchivedChatsFlowCollector kind 25 and KoinDefinitionFactory
 * build another version's) and the collaborators no loaded module gave: AppUtils (DefinitionFactory2 kind 12),
 * the share sheet (ModuleDefinitions kind 14), the voice recorder, the chat's audio player and waveform reader
 * (KoinModuleInitializer's LocalDefinitions 9/6, singles), the app-wide voice player ZalveRioController over
 * the proximity router (DefinitionFactory2 kinds 10/21), the screen-awake controller (kind 25; its timeout,
 * ActionInvoker kind 7, is that branch's plain code) and the screen tracker the page injects (Analytics:
 * KoinDefinitions kind 22, as NavGraphLambdas2's kind 12 module registers it).
 */
package app.di

import android.provider.Settings
import app.chat.ChatPageViewModel
import app.chats.AudioPlayer
import app.chats.GlobalVoicePlayer
import app.chats.PlaybackProximityController
import app.chats.WaveformExtractor
import app.chats.ZalveRioController
import app.core.AppUtils
import app.notify.PrivateIntent
import app.notify.ScreenAwakeController
import app.share.PlatformShareHandler
import monitor.Analytics
import org.koin.android.ext.koin.androidApplication
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.core.definition.Definition
import org.koin.dsl.module
import voice.recording.VoiceRecorder

@Suppress("UNCHECKED_CAST")
val ChatPageViewModelModule = module {
    single { AppUtils(androidContext()) }
    single { PlatformShareHandler(androidContext()) }
    single { VoiceRecorder() }
    single { AudioPlayer() }
    single { WaveformExtractor() }
    single { PlaybackProximityController(androidApplication()) }
    single<GlobalVoicePlayer> { ZalveRioController(get(), get(), get(), get()) }
    single<PrivateIntent> {
        val app = androidApplication()
        ScreenAwakeController {
            // The system screen-off timeout (30 s when missing or out of range), less a margin of 20%
            // (at most 7 s), never below 5 s.
            val timeout = runCatching { Settings.System.getInt(app.contentResolver, "screen_off_timeout") }.getOrDefault(30000)
            val calculated = timeout.toLong()
            val ms = if (calculated > 0 && calculated < 1800000) calculated else 30000L
            maxOf(ms - minOf(7000L, (ms * 0.2f).toLong()), 5000L)
        }
    }
    single<Analytics>(definition = KoinDefinitions(22) as Definition<Analytics>)
    viewModel {
        ChatPageViewModel(
            savedStateHandle = get(),
            chatRepository = get(),
            socketRepository = get(),
            contactRepository = get(),
            deleteMessagesUseCase = get(),
            blockUserUseCase = get(),
            appUtils = get(),
            fileUtils = get(),
            fileUploadUseCase = get(),
            backgroundUploadManager = get(),
            openFileMessageUseCase = get(),
            sendLocationUseCase = get(),
            voiceRecorder = get(),
            audioPlayer = get(),
            globalVoicePlayer = get(),
            waveformExtractor = get(),
            attachmentRepository = get(),
            userRepository = get(),
            chatNotificationHandler = get(),
            callRepository = get(),
            deleteChatUseCase = get(),
            clearChatUseCase = get(),
            networkChecker = get(),
            screenAwakeController = get(),
            platformShareHandler = get(),
        )
    }
}
