/*
 * Exposes a Koin module whose declarations come from ModuleDefinitions with kind 26.
 */
package app.di


import org.koin.core.module.Module
import org.koin.dsl.module

object NetworkModule {
    @JvmField
    val networkModule: Module = module(moduleDeclaration = ModuleDefinitions(26))
}
