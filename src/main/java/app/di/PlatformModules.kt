/*
 * Declares the platform Koin module, built from ModuleBodies(21) as its body.
 */
package app.di

import org.koin.dsl.module

object PlatformModules {
    val platformModule = module(moduleDeclaration = ModuleBodies(21))
}
