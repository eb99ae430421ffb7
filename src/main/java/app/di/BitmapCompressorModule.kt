/*
 * The compressor object (AppKoinModules' single; the body as ModuleDefinitions' else branch).
 */
package app.di

import app.files.BitmapCompressor
import org.koin.dsl.module

val BitmapCompressorModule = module {
    single { BitmapCompressor }
}
