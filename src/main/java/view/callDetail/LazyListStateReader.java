/*
 * Derives values from a LazyListState's current layout each time invoke runs, with nothing cached
 * between calls. Mode 0 measures how far the item at index 0 has scrolled away. Mode 1 reports
 * whether the list sits at its very top, the String key of the last visible item, and whether it
 * can scroll either way. Other modes count from the last visible index to the end.
 */
package view.callDetail;

import androidx.compose.foundation.lazy.LazyListItemInfo;
import androidx.compose.foundation.lazy.LazyListLayoutInfo;
import androidx.compose.foundation.lazy.LazyListState;

import java.util.Iterator;

/**
 * Reads scroll state for the mode set at construction. Mode 0 yields a float, mode 1 a kotlin.Triple of
 * three values, and any other mode an int.
 */
public final class LazyListStateReader implements kotlin.jvm.functions.Function0 {
   public final int mode;
   public final LazyListState $listState;

   @Override
   public final Object invoke() {
      switch (this.mode) {
         case 0: {
            LazyListState listState = this.$listState;
            // Starts at 1, so any position past the first item counts as fully scrolled.
            float progress = 1.0F;
            if (listState.getFirstVisibleItemIndex() <= 0) {
               Iterator<LazyListItemInfo> iterator = listState.getLayoutInfo().getVisibleItemsInfo().iterator();

               LazyListItemInfo firstItem;
               // Searches the visible items for index 0. If it is not laid out, the size falls
               // back to 0 and progress becomes 0.
               do {
                  if (!iterator.hasNext()) {
                     firstItem = null;
                     break;
                  }

                  firstItem = iterator.next();
               } while (firstItem.getIndex() != 0);

               float itemSize;
               if (firstItem != null) {
                  itemSize = firstItem.getSize();
               } else {
                  itemSize = 0.0F;
               }

               // Scroll progress of the first item, reaching 1 once 55% of its size is scrolled away
               if (itemSize <= 0.0F) {
                  progress = 0.0F;
               } else {
                  // For an item size of 200 the span is 110 px, so an offset of 55 gives 0.5 and
                  // any offset of 110 or more is clamped to 1.
                  progress = kotlin.ranges.RangesKt.coerceIn(listState.getFirstVisibleItemScrollOffset() / (itemSize * 0.55F), 0.0F, 1.0F);
               }
            }

            return progress;
         }
         case 1: {
            LazyListState lazyListState = this.$listState;
            LazyListLayoutInfo layoutInfo = lazyListState.getLayoutInfo();
            if (layoutInfo.getTotalItemsCount() != 0) {
               LazyListItemInfo firstItem = (LazyListItemInfo)kotlin.collections.CollectionsKt.firstOrNull(layoutInfo.getVisibleItemsInfo());
               // With no visible items, the index defaults to 0, so atTop then depends only on the
               // scroll offset.
               int firstIdx = firstItem != null ? firstItem.getIndex() : 0;
               boolean atTop = firstIdx == 0 && lazyListState.getFirstVisibleItemScrollOffset() == 0;
               LazyListItemInfo lastItem = (LazyListItemInfo)kotlin.collections.CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
               Object lastKey = lastItem != null ? lastItem.getKey() : null;
               // Only String keys are reported; index-based or other key types give null.
               String lastKeyText = lastKey instanceof String ? (String)lastKey : null;
               return new kotlin.Triple(atTop, lastKeyText, lazyListState.getCanScrollForward() || lazyListState.getCanScrollBackward());
            }

            // With no items, the triple reports at top, no key, and not scrollable.
            return new kotlin.Triple(Boolean.TRUE, null, Boolean.FALSE);
         }
         default: {
            LazyListLayoutInfo layoutInfo = this.$listState.getLayoutInfo();
            int totalCount = layoutInfo.getTotalItemsCount();
            LazyListItemInfo lastVisible = (LazyListItemInfo)kotlin.collections.CollectionsKt.lastOrNull(layoutInfo.getVisibleItemsInfo());
            int lastIndex = lastVisible != null ? lastVisible.getIndex() : 0;
            // With 50 items and the last visible at index 41, this gives 9. The last item being
            // visible gives 1, not 0, and with nothing visible the full count is returned.
            return totalCount - lastIndex;
         }
      }
   }

   public LazyListStateReader(final LazyListState listState, final int mode) {
      this.mode = mode;
      this.$listState = listState;
   }
}
