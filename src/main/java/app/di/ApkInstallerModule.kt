/*
 * The update APK installer (DefinitionDispatcher2 kind 0), over the application context; the app
 * update page injects it.
 */
package app.di

import app.install.ApkInstaller
import org.koin.dsl.module

val ApkInstallerModule = module {
    factory { ApkInstaller(get()) }
}
