/*
 * Registers a single AvatarFileStore whose one constructor argument Koin resolves by its parameter
 * type.
 */
package app.di

import app.core.AvatarFileStore
import org.koin.core.module.Module
import org.koin.dsl.module

object SingleStateModule {
    val module: Module = module {
        single {
            AvatarFileStore(get())
        }
    }
}
