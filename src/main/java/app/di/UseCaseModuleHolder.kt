/*
 * Holds a Koin module from ModuleConfigurator(21); no definitions are created eagerly.
 */
package app.di

import app.imageloader.ModuleConfigurator

object UseCaseModuleHolder {
    val module = org.koin.dsl.module(createdAtStart = false, moduleDeclaration = ModuleConfigurator(21))
}
