/*
 * The upload service starter single (AppKoinModules' mediaModule line).
 */
package app.di

import app.upload.UploadServiceStarter
import org.koin.dsl.module

val UploadServiceStarterModule = module {
    single { UploadServiceStarter(get()) }
}
