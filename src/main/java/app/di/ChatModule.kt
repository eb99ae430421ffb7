/*
 * Exposes a Koin module declared by ModuleDefinitions with kind 25.
 */
package app.di


import org.koin.core.module.Module
import org.koin.dsl.module

object ChatModule {
    @JvmField
    val chatModule: Module = module(moduleDeclaration = ModuleDefinitions(25))
}
