/*
 * The SMS invite sender the new-contact and new-chat pages take (ModuleDefinitions kind 24, over the
 * Android context like the upload service starter of kind 23, a single).
 */
package app.di

import app.upload.InviteSmsSender
import org.koin.dsl.module

val InviteSmsSenderModule = module {
    single { InviteSmsSender(get()) }
}
