/*
 * One call media manager shared by every caller (AppKoinModules' serviceModule; arguments as
 * DefinitionRegistry id 0).
 */
package app.di

import org.koin.android.ext.koin.androidContext
import org.koin.dsl.module
import repository.CallMediaManager
import repository.CallMediaManagerImpl

val CallMediaManagerModule = module {
    single<CallMediaManager> {
        CallMediaManagerImpl(
            androidContext(),
            get(),
            get(),
        )
    }
}
