/*
 * Exposes the Koin network module, whose declarations come from KoinModuleInitializer in mode 18.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

object NetworkModules {
    val networkModule: Module =
        module(moduleDeclaration = KoinModuleInitializer(18) as ModuleDeclaration)
}
