/*
 * Equality, hashing and toString all work on the contents of the four lists, in the order photos,
 * videos, links, documents.
 */
package sharedmedia;

import java.util.ArrayList;

/**
 * Holds filtered media messages organized by type.
 */

public final class FilteredMessages {
  public final ArrayList links;
  public final ArrayList documents;
  public final ArrayList videos;
  public final ArrayList photos;

  /**
   * The constructor order is photos, videos, links, documents, which differs from the field
   * declaration order. All four must be non-null, since equals and hashCode call methods on them.
   */
  public FilteredMessages(ArrayList photos, ArrayList videos, ArrayList links, ArrayList documents) {
    this.photos = photos;
    this.videos = videos;
    this.links = links;
    this.documents = documents;
  }

  @Override
  public final boolean equals(Object object) {
    if (this != object) {
      if (object instanceof FilteredMessages) {
        FilteredMessages other = (FilteredMessages)object;
        if (photos.equals(other.photos) && videos.equals(other.videos) && links.equals(other.links) && documents.equals(other.documents)) {
          return true;
        }
      }
      return false;
    }
    return true;
  }

  @Override
  public final int hashCode() {
    // Folds the four list hashes with multiplier 31, so lists with equal contents give equal
    // hashes, which matches equals.
    return ((photos.hashCode() * 31 + videos.hashCode()) * 31 + links.hashCode()) * 31 + documents.hashCode();
  }

  @Override
  public final String toString() {
    return "FilteredMessages(photos=" + photos + ", videos=" + videos + ", links=" + links + ", documents=" + documents + ")";
  }
}
