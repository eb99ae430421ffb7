/*
 * Exposes a Koin module whose declarations come from ModuleDefinitions with kind 23.
 */
package app.di


import org.koin.core.module.Module
import org.koin.dsl.module

object MessagingModule {
    @JvmField
    val messagingModule: Module = module(moduleDeclaration = ModuleDefinitions(23))
}
