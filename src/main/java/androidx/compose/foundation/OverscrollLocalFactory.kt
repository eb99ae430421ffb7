/*
 * Provides the default value of the overscroll factory composition local by reading it from the
 * accessor scope.
 */
package androidx.compose.foundation

import androidx.compose.runtime.CompositionLocalAccessorScope

private object `OverscrollKt$LocalOverscrollFactory$1` : Function1<CompositionLocalAccessorScope, OverscrollFactory?> {
  override operator fun invoke(scope: CompositionLocalAccessorScope): OverscrollFactory? {
    return scope.defaultOverscrollFactory()
  }
}
