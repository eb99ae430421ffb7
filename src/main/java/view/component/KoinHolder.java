/*
 * Creates two lazily computed process-wide values when the class is first initialized. koinLazy
 * uses Koin's default lazy mode and a LazyKoinProvider bound to a new KoinHolder, so its
 * initializer can reach Koin through getKoin.
 */
package view.component;

import app.messaging.LazyKoinProvider;
import app.startup.DefaultValueProvider;

import org.koin.core.Koin;
import org.koin.core.component.KoinComponent;
import org.koin.mp.KoinPlatformTools;

public final class KoinHolder implements KoinComponent {
   public static final Object               koinLazy;
   public static final kotlin.Lazy               koinModule;

   @Override
   public Koin getKoin() {
      // Uses KoinComponent's default implementation rather than a Koin instance held by this
      // class.
      return KoinComponent.DefaultImpls.getKoin(this);
   }

   static {
      KoinHolder holder = new KoinHolder();
      koinLazy = kotlin.LazyKt.lazy(KoinPlatformTools.INSTANCE.defaultLazyMode(), new LazyKoinProvider(holder, 1));
      koinModule = kotlin.LazyKt.lazy(new DefaultValueProvider(7));
   }
}
