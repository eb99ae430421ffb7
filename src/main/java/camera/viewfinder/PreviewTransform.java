/*
 * Holds the camera source size, view rectangle, rotation and mirroring flags, and builds Matrix
 * objects that map the camera buffer into the view. getPreviewMatrix does the main work. It picks
 * the visible part of the source from the crop mode and flips that part for mirror mode 1. It then
 * maps the view rectangle to the part using the sensor rotation, and mirrors front-facing output
 * when enabled. The other methods build on it and require isValid(): a view rectangle, a source
 * size and, when front-facing, a lensFacing other than -1.
 */
package camera.viewfinder;

import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.Size;

import logging.AppLog;

import app.imageloader.CommonUtils;
import common.TransformUtils;

import app.util.AppHelpers;

public final class PreviewTransform {
    /**
     * Selects start, center or end alignment and whether the crop fits or fills.
     */
    public ScaleType cropMode;
    public boolean frontFacing;
    public int lensFacing;
    public boolean mirroringEnabled;
    public int sensorRotation;
    public Size sourceSize;
    public Matrix transformMatrix;
    public Rect viewRect;

    /**
     * Inverts the combined transform and preview matrix, then appends a scale from the given
     * rect's size to the unit square; a rect 200 wide and 100 tall scales x by 1/200 and y by
     * 1/100. Returns null when the transform is not valid.
     */
    public final Matrix mapToSensor(Size size, int mirrorMode, Rect rect) {
        if (!isValid()) {
            return null;
        }
        Matrix matrix = new Matrix();
        Matrix sensorMatrix;
        if (!isValid()) {
            sensorMatrix = null;
        } else {
            sensorMatrix = new Matrix(this.transformMatrix);
            sensorMatrix.postConcat(getPreviewMatrix(size, mirrorMode));
        }
        sensorMatrix.invert(matrix);
        Matrix matrix2 = new Matrix();
        matrix2.setRectToRect(new RectF(0.0f, 0.0f, rect.width(), rect.height()), new RectF(0.0f, 0.0f, 1.0f, 1.0f), Matrix.ScaleToFit.FILL);
        matrix.postConcat(matrix2);
        return matrix;
    }

    public final Size getRotatedSize() {
        // When TransformUtils reports a quarter turn, width and height swap, so a 1080 by 1920
        // view yields a 1920 by 1080 size.
        return TransformUtils.isQuarterTurn(this.sensorRotation) ? new Size(this.viewRect.height(), this.viewRect.width()) : new Size(this.viewRect.width(), this.viewRect.height());
    }

    public final Matrix getPreviewMatrix(Size size, int mirrorMode) {
        AppLog.checkState(isValid(), null);
        RectF rectF;
        // With matching aspect ratios the whole source rectangle is used and crop mode does not
        // matter.
        if (TransformUtils.isAspectRatioMatching(size, true, getRotatedSize())) {
            rectF = new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight());
        } else {
            RectF rectF2 = new RectF(0.0f, 0.0f, size.getWidth(), size.getHeight());
            Size rotatedSize = getRotatedSize();
            rectF = new RectF(0.0f, 0.0f, rotatedSize.getWidth(), rotatedSize.getHeight());
            Matrix matrix = new Matrix();
            ScaleType scaleType = this.cropMode;
            Matrix.ScaleToFit scaleToFit;
            // Ordinals 0-2 and 3-5 each map to start, center and end.
            switch (scaleType.ordinal()) {
                case 0:
                case 3:
                    scaleToFit = Matrix.ScaleToFit.START;
                    break;
                case 1:
                case 4:
                    scaleToFit = Matrix.ScaleToFit.CENTER;
                    break;
                case 2:
                case 5:
                    scaleToFit = Matrix.ScaleToFit.END;
                    break;
                default:
                    AppHelpers.logWarning("PreviewTransform", "Unexpected crop rect: " + scaleType);
                    scaleToFit = Matrix.ScaleToFit.FILL;
                    break;
            }
            // FIT types map the rotated view box straight into the source bounds. Other types map
            // the source into the view box and invert that mapping, so mapping the view box gives
            // the source region it covers.
            if (scaleType != ScaleType.FIT_CENTER && scaleType != ScaleType.FIT_START && scaleType != ScaleType.FIT_END) {
                matrix.setRectToRect(rectF2, rectF, scaleToFit);
                matrix.invert(matrix);
            } else {
                matrix.setRectToRect(rectF, rectF2, scaleToFit);
            }
            matrix.mapRect(rectF);
            // Mirror mode 1 reflects the crop about the source's vertical center: in a 1000-wide
            // source, a crop from 100 to 400 becomes 600 to 900.
            if (mirrorMode == 1) {
                float width = size.getWidth() / 2.0f;
                float width2 = width + width;
                rectF = new RectF(width2 - rectF.right, rectF.top, width2 - rectF.left, rectF.bottom);
            }
        }
        // Builds the matrix between the view rectangle and the chosen crop, applying the sensor
        // rotation.
        Matrix previewMatrix = TransformUtils.getRectToRect(new RectF(this.viewRect), rectF, this.sensorRotation, false);
        // preScale acts on view-rectangle coordinates before the main mapping; after a quarter
        // turn the flip is vertical because the axes are swapped.
        if (this.mirroringEnabled && this.frontFacing) {
            if (TransformUtils.isQuarterTurn(this.sensorRotation)) {
                previewMatrix.preScale(1.0f, -1.0f, this.viewRect.centerX(), this.viewRect.centerY());
                return previewMatrix;
            }
            previewMatrix.preScale(-1.0f, 1.0f, this.viewRect.centerX(), this.viewRect.centerY());
        }
        return previewMatrix;
    }

    public final Matrix getSensorToViewMatrix() {
        AppLog.checkState(isValid(), null);
        RectF rectF = new RectF(0.0f, 0.0f, this.sourceSize.getWidth(), this.sourceSize.getHeight());
        // Front-facing uses lensFacing converted to degrees and negated; otherwise sensorRotation
        // is used as is, with the source rectangle as both ends.
        return TransformUtils.getRectToRect(rectF, rectF, this.frontFacing ? -CommonUtils.rotationToDegrees(this.lensFacing) : this.sensorRotation, false);
    }

    /**
     * Maps the full source rectangle through the preview matrix to get where the source lands in
     * the view.
     */
    public final RectF getPreviewRect(Size size, int mirrorMode) {
        AppLog.checkState(isValid(), null);
        Matrix previewMatrix = getPreviewMatrix(size, mirrorMode);
        RectF rectF = new RectF(0.0f, 0.0f, this.sourceSize.getWidth(), this.sourceSize.getHeight());
        previewMatrix.mapRect(rectF);
        return rectF;
    }

    public final boolean isValid() {
        return (!this.frontFacing || this.lensFacing != -1) && this.viewRect != null && this.sourceSize != null;
    }
}
