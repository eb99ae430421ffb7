/*
 * Image-picker request with no fields, tied to the gallery source. Every instance equals every
 * other and they all share the hash of ContentWidthMode.GALLERY.
 */
package app.profile;

public final class ShowImagePickerAction implements ImagePickerAction {

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (!(obj instanceof ShowImagePickerAction)) return false;

        // Every instance uses the gallery as its source.
        return true;
    }

    @Override
    public int hashCode() {
        // All instances hash the same, as the all-equal equals requires.
        return ContentWidthMode.GALLERY.hashCode();
    }

    @Override
    public String toString() {
        return "ShowProfileImagePicker(sourceType=" + ContentWidthMode.GALLERY + ')';
    }
}
