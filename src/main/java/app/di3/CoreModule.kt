/*
 * Holds a single Koin module whose definitions come from a declaration lambda cast to
 * ModuleDeclaration.
 */
package app.di3

import app.di2.KtorKoinConfigLambda
import org.koin.dsl.ModuleDeclaration
import org.koin.dsl.module

internal object CoreModule {
    val miscModule = module(moduleDeclaration = KtorKoinConfigLambda(24) as ModuleDeclaration)
}
