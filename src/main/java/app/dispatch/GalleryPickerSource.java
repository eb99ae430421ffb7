/*
 * Gallery variant of the image picker event, with no fields. Every GalleryPickerSource equals
 * every other, and hashCode is the hash of GroupIntent.GALLERY, so all instances are
 * interchangeable as map keys and consistent with equals.
 */
package app.dispatch;

public final class GalleryPickerSource implements ImagePickerSource {

    @Override
    public final boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof GalleryPickerSource)) return false;
        GalleryPickerSource galleryPickerSource = (GalleryPickerSource) other;
        GroupIntent sourceType = GroupIntent.GALLERY;
        galleryPickerSource.getClass();
        return true;
    }

    @Override
    public final int hashCode() {
        return GroupIntent.GALLERY.hashCode();
    }

    @Override
    public final String toString() {
        return "ShowProfileImagePicker(sourceType=" + GroupIntent.GALLERY + ")";
    }
}
