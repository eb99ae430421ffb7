/*
 * Maps one ShaderAttribute size to another, so size steps can be swapped or chained.
 */
package image.transform;

import graphics.ShaderAttribute;

public interface ImageTransform {
    ShaderAttribute apply(ShaderAttribute size);
}
