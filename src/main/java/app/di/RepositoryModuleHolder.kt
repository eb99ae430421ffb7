/*
 * Holds a Koin module from ModuleConfigurator(20); no definitions are created eagerly.
 */
package app.di

import app.imageloader.ModuleConfigurator

object RepositoryModuleHolder {
    val module = org.koin.dsl.module(createdAtStart = false, moduleDeclaration = ModuleConfigurator(20))
}
