/*
 * Holds a Koin module from ModuleConfigurator(22); no definitions are created eagerly.
 */
package app.di

import app.imageloader.ModuleConfigurator

object ViewModelModuleHolder {
    val module = org.koin.dsl.module(createdAtStart = false, moduleDeclaration = ModuleConfigurator(22))
}
