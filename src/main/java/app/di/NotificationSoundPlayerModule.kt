/*
 * The in-app notification sound player the chat socket passes to its event handler.
 */
package app.di

import app.audio.NotificationSoundPlayer
import org.koin.dsl.module

val NotificationSoundPlayerModule = module {
    single { NotificationSoundPlayer() }
}
