/*
 * Holds a Koin module from ModuleConfigurator(19); no definitions are created eagerly.
 */
package app.di

import app.imageloader.ModuleConfigurator

object ServiceModuleHolder {
    val module = org.koin.dsl.module(createdAtStart = false, moduleDeclaration = ModuleConfigurator(19))
}
