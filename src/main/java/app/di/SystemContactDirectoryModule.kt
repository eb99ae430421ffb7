/*
 * The device's system contacts this app writes (CreateChatLockSecretCodeBodyContent's
 * AndroidSystemContactDirectory over the application context).
 */
package app.di

import app.contacts2.AndroidSystemContactDirectory
import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import repository.SystemContactDirectory

val SystemContactDirectoryModule = module {
    single<SystemContactDirectory> { AndroidSystemContactDirectory(androidContext()) }
}
