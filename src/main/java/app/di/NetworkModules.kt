package app.di

import org.koin.core.module.Module
import org.koin.dsl.module

/**
 * The module declarations come from KoinModuleInitializer in mode 18.
 */
val networkModule: Module =
    module(moduleDeclaration = KoinModuleInitializer(mode = 18))
