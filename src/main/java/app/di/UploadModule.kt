/*
 * Exposes a Koin module whose declarations come from ModuleDefinitions with kind 24.
 */
package app.di


import org.koin.core.module.Module
import org.koin.dsl.module

object UploadModule {
    @JvmField
    val uploadModule: Module = module(moduleDeclaration = ModuleDefinitions(24))
}
