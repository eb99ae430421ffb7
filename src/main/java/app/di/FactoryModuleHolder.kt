/*
 * Holds a Koin module from ModuleConfigurator(18); no definitions are created eagerly.
 */
package app.di

import app.imageloader.ModuleConfigurator

object FactoryModuleHolder {
    val module = org.koin.dsl.module(createdAtStart = false, moduleDeclaration = ModuleConfigurator(18))
}
