/*
 * Wraps a BarcodeResult and, when constructed, scans the corner points of its payload into a
 * bounding box. The payload is read as zzyb when kind is 0 and as zzu for any other kind, so kind
 * must agree with the payload's real type.
 */
package barcode.bounds;

import barcode.BarcodeResult;

import android.graphics.Point;
import android.graphics.Rect;

import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.internal.mlkit_vision_barcode.zzu;
import com.google.android.gms.internal.mlkit_vision_barcode.zzyb;

public final class BarcodeBounds {
    public final BarcodeResult value;

    public BarcodeBounds(BarcodeResult barcode) {
        // Preconditions.checkNotNull throws NullPointerException on a null barcode before any
        // field is read.
        this.value = Preconditions.checkNotNull(barcode);
        // The extremes start inverted so the first point sets all four bounds. For example, points
        // (10,20) and (30,5) give left 10, top 5, right 30 and bottom 20.
        int maxX = Integer.MIN_VALUE;
        int minX = Integer.MAX_VALUE;
        int maxY = Integer.MIN_VALUE;
        int minY = Integer.MAX_VALUE;
        // Bounding box of the corner points; the result is not kept.
        switch (barcode.kind) {
            case 0:
                Point[] points = ((zzyb) this.value.payload).zzo();
                // A null point array is passed over and no box is built.
                if (points != null) {
                    for (Point point : points) {
                        minX = Math.min(minX, point.x);
                        maxX = Math.max(maxX, point.x);
                        minY = Math.min(minY, point.y);
                        maxY = Math.max(maxY, point.y);
                    }
                    Rect rect = new Rect(minX, minY, maxX, maxY);
                    break;
                }
                break;
            default:
                zzu source = (zzu) barcode.payload;
                if (source.zze != null) {
                    for (int i = 0; i < source.zze.length; i++) {
                        Point point = source.zze[i];
                        minX = Math.min(minX, point.x);
                        maxX = Math.max(maxX, point.x);
                        minY = Math.min(minY, point.y);
                        maxY = Math.max(maxY, point.y);
                    }
                    Rect rect2 = new Rect(minX, minY, maxX, maxY);
                    break;
                }
                break;
        }
        switch (barcode.kind) {
            case 0:
                ((zzyb) this.value.payload).zzo();
                return;
            default:
                Point[] pointArr = ((zzu) barcode.payload).zze;
                return;
        }
    }
}
