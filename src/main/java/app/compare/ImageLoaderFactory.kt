/*
 * Builds the image loader by filling mutable builders through the configurator callbacks and then
 * turning them into the settings the resolver is made from. Extras and the collector are filled
 * before the builders are read, and the resolver is given the IO dispatcher.
 */
package app.compare

import android.content.Context
import app.dispatch.ActionRunner
import app.pipeline.CollectorConfig
import app.pipeline.ItemCollector
import components.ComponentLists
import components.ComponentListsBuilder
import kotlinx.coroutines.Dispatchers
import loader.LoaderSettings
import logging.defaultLogger
import app.image.request.OptionsBuilder

object ImageLoaderFactory {
    
    fun createImageLoader(context: Context): RequestOptionsResolver {
        val io = Dispatchers.IO
        val logger = defaultLogger
        val collector = ItemCollector()
        val components = ComponentListsBuilder()
        val options = OptionsBuilder()
        val applicationContext = context.applicationContext
        // Extras get the application context, while the collector below gets the context as passed
        // in.
        options.extras(ImageLoaderConfigurator(applicationContext, 4))
        ActionRunner(12).invoke(components)
        ImageLoaderConfigurator(context, 0).invoke(collector)
        // The snapshots from here on read the builders' fields, so every configuring call has to
        // run above this point.
        val builtOptions = options.build()
        val collectorConfig = CollectorConfig(collector.enabled, collector.interceptors, collector.entries, collector.diskCache)
        val componentLists = ComponentLists(components.interceptors, components.mappers, components.keyers, components.decoders)
        val settings = LoaderSettings()
        settings.logger = logger
        settings.options = builtOptions
        settings.components = componentLists
        settings.pipeline = collectorConfig
        return RequestOptionsResolver(io, settings)
    }
}
