/*
 * The shared flow cache over the preferences (KoinModuleInitializer module 8, LocalDefinitions 26).
 */
package app.di

import app.flow.FlowDataManager
import org.koin.dsl.module

val FlowDataManagerModule = module {
    single { FlowDataManager(preferences = get()) }
}
