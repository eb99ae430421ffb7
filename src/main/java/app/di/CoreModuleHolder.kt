/*
 * Holds a Koin module from ModuleConfigurator(17); no definitions are created eagerly.
 */
package app.di

import app.imageloader.ModuleConfigurator

object CoreModuleHolder {
    val module = org.koin.dsl.module(createdAtStart = false, moduleDeclaration = ModuleConfigurator(17))
}
