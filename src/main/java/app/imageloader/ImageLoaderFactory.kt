/*
 * Builds image loader options by creating three builders and running ModuleConfigurator and
 * AppKoinModules callbacks on them. It then copies the interceptor builder's fields into a W3.l
 * and bundles options, components, interceptors and a logger into an A1.I_2 config paired with
 * Dispatchers.IO.
 */
package app.imageloader

import android.content.Context
import app.di.AppKoinModules
import kotlinx.coroutines.Dispatchers

abstract class ImageLoaderFactory {

    companion object {
        @JvmStatic
        fun createImageLoader(context: Context): ImageLoaderOptions {
            val io = Dispatchers.IO
            val logger = b4.h_2.a
            val interceptorBuilder = W3.m_2()
            val componentsBuilder = R3.b_2()
            val optionsBuilder = Y3.c_2()
            val applicationContext = context.applicationContext
            // Kind 3 receives the application Context, while kind 2 below gets the context as
            // passed in.
            optionsBuilder.b(ModuleConfigurator(applicationContext, 3))
            AppKoinModules(26).invoke(componentsBuilder)
            ModuleConfigurator(context, 2).invoke(interceptorBuilder)
            // Options are built only after the kind 3 callback has been registered on
            // optionsBuilder.
            val options = optionsBuilder.a()
            val interceptors = W3.l()
            interceptors.a = interceptorBuilder.d
            interceptors.b = interceptorBuilder.a
            interceptors.c = interceptorBuilder.b
            interceptors.d = interceptorBuilder.c
            // e is lazy, so D5.s_2 runs only on first access, by which point fields a to d have
            // already been set.
            interceptors.e = lazy(D5.s_2(interceptors, 12))
            val components = R3.a_2(componentsBuilder.a, componentsBuilder.b, componentsBuilder.c, componentsBuilder.d)
            val config = A1.I_2()
            config.e = logger
            config.w = options
            config.x = components
            config.y = interceptors
            return ImageLoaderOptions(io, config)
        }
    }
}
