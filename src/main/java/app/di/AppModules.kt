/*
 * Builds one shared Koin module whose declarations come from a dispatcher object.
 */
package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

object AppModules {
    /**
     * Koin runs the dispatcher as this module's declaration block when building it.
     */
    val appModule: Module = module(moduleDeclaration = ModuleDeclarationDispatcher(29))
}
