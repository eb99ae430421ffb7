/*
 * Registers one AudioPlayer as a Koin singleton, built with no dependencies.
 */
package app.di

import app.zalverio.AudioPlayer
import org.koin.core.module.Module
import org.koin.dsl.module

object DefaultsModule {
    val module: Module = module {
        single {
            AudioPlayer()
        }
    }
}
