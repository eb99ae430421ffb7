/*
 * Shared array of attribute ids; the position of each entry fixes its index.
 */
package camera.viewfinder;

public abstract class CameraViewAttrs {
    public static final int[] attrIds = {2130969183, 2130969712};
}
