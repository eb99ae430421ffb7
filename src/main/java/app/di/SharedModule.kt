package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The app-wide single instances that no other module list loads: the context holder, the avatar
 * file store and the result use case. Listed in KoinModules.secondaryModules.
 */
object SharedModule {
    val module: Module = module {
        includes(ContextModule.module, SingleStateModule.module, ResultModule)
    }
}
