/*
 * Packs many orderings into one Comparator, chosen by the variant given to the constructor.
 * compare casts both arguments to the type that variant expects, so mixing variants and element
 * types throws ClassCastException. Most variants delegate to compareValues on one property, and
 * swapping the argument order gives descending order. Variants 12, 17, 18 and the default compute
 * the result by hand.
 */
package app.chat2;

import android.view.View;

import androidx.core.view.ViewCompat;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.q_2;

import com.sky.database.Attachment;

import dataModel.Chat;
import dataModel.Contact;
import dataModel.Message;

import entity.response.PartUrl;

import app.util2.ActionRequest;

import java.util.Comparator;

// Each variant compares a different element type.
public final class SortingComparator implements Comparator {

    /**
     * Values 0 to 18 have their own cases; any other value falls into the default Z ordering.
     */
    public final int variant;



    public SortingComparator(int i) {
        this.variant = i;
    }

    @Override
    public final int compare(Object obj, Object obj2) {
        int i = this.variant;
        // i2 and i3 are used only by case 12, where i3 starts at 1 and serves as the fallback
        // result.
        int i2 = 0;
        int i3 = 1;
        switch (i) {
            case 0:
                // The arguments are swapped, so messages sort by descending sortId; case 7 does
                // the same, while cases 5, 6, 9 and 10 sort ascending.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Message) obj2).getSortId(), ((Message) obj).getSortId());
            case 1:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Contact) obj).getEffectiveDisplayName(), ((Contact) obj2).getEffectiveDisplayName());
            case 2:
                // Cases 2 and 3 compare the same order field, ascending and descending
                // respectively.
                return kotlin.comparisons.ComparisonsKt.compareValues(((ActionRequest) obj).order, ((ActionRequest) obj2).order);
            case 3:
                return kotlin.comparisons.ComparisonsKt.compareValues(((ActionRequest) obj2).order, ((ActionRequest) obj).order);
            case 4:
                return kotlin.comparisons.ComparisonsKt.compareValues(((PartUrl) obj).getPartNumber(), ((PartUrl) obj2).getPartNumber());
            case 5:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Message) obj).getSortId(), ((Message) obj2).getSortId());
            case 6:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Message) obj).getSortId(), ((Message) obj2).getSortId());
            case 7:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Message) obj2).getSortId(), ((Message) obj).getSortId());
            case 8:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Attachment) obj).getId(), ((Attachment) obj2).getId());
            case 9:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Message) obj).getSortId(), ((Message) obj2).getSortId());
            case 10:
                return kotlin.comparisons.ComparisonsKt.compareValues(((Message) obj).getSortId(), ((Message) obj2).getSortId());
            case 11:
                return kotlin.comparisons.ComparisonsKt.compareValues(((dataModel.Attachment) obj).getId(), ((dataModel.Attachment) obj2).getId());
            case 12:
                q_2 first = (q_2) obj;
                q_2 second = (q_2) obj2;
                RecyclerView recyclerView = first.d;
                // When exactly one d is null, the element with the non-null d comes first;
                // otherwise the fallback 1 is returned.
                if ((recyclerView == null) != (second.d == null)) {
                    if (recyclerView != null) {
                        return -1;
                    }
                } else {
                    // When both d are null or both are non-null: if a differs, the element with a
                    // true a comes first; if not, the larger b comes first, and equal b values
                    // fall back to ascending c. Example: b values 5 and 3 give 3 - 5 = -2, so the
                    // first element precedes.
                    boolean flag = first.a;
                    if (flag == second.a) {
                        i3 = second.b - first.b;
                        if (i3 == 0) {
                            i2 = first.c - second.c;
                            return i2;
                        }
                    } else if (flag) {
                        return -1;
                    }
                }
                return i3;
            case 13:
                return kotlin.comparisons.ComparisonsKt.compareValues(((io.sentry.android.replay.j_2) obj).b, ((io.sentry.android.replay.j_2) obj2).b);
            case 14:
                return kotlin.comparisons.ComparisonsKt.compareValues(((io.sentry.rrweb.b_2) obj).w, ((io.sentry.rrweb.b_2) obj2).w);
            case 15:
                // The arguments are swapped so that, since false orders before true, pinned chats
                // come first.
                return kotlin.comparisons.ComparisonsKt.compareValues(((Chat) obj2).isPin(), ((Chat) obj).isPin());
            case 16:
                Long createdAt = ((Message) obj).getCreatedAt();
                // A null createdAt counts as 0, so messages without a timestamp sort before any
                // message with a positive one.
                long longValue = createdAt != null ? createdAt.longValue() : 0L;
                Long createdAt2 = ((Message) obj2).getCreatedAt();
                return kotlin.comparisons.ComparisonsKt.compareValues(longValue, createdAt2 != null ? createdAt2.longValue() : 0L);
            case 17:
                r0.e_2 entry = (r0.e_2) obj;
                r0.e_2 entry2 = (r0.e_2) obj2;
                return entry.w - entry2.w;
            case 18:
                View view = (View) obj;
                View view2 = (View) obj2;
                // Views are ordered top to bottom; tops of 40 and 10 give 30, which puts the
                // second view first.
                return view.getTop() - view2.getTop();
            default:
                View view3 = (View) obj;
                View view4 = (View) obj2;
                // The element with the greater ViewCompat.getZ value comes first, and equal values give 0.
                float g = ViewCompat.getZ(view3);
                float g2 = ViewCompat.getZ(view4);
                if (g > g2) {
                    return -1;
                }
                return g < g2 ? 1 : 0;
        }
    }
}
