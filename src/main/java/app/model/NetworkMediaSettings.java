/*
 * Immutable set of four media toggles with field-by-field equality, a hash that combines the flags
 * in declaration order, and a labelled toString.
 */
package app.model;

import hashing.HashUtils;
import app.presence.PresenceFormatter;

public final class NetworkMediaSettings {

    public final boolean photos;

    public final boolean videos;

    public final boolean voiceNotes;

    public final boolean files;

    // The argument is ignored; the defaults are always used.
    public NetworkMediaSettings(int i) {
        this(true, false, true, false);
    }

    public NetworkMediaSettings(boolean photos, boolean videos, boolean voiceNotes, boolean files) {
        this.photos = photos;
        this.videos = videos;
        this.voiceNotes = voiceNotes;
        this.files = files;
    }

    @Override
    public final boolean equals(Object other) {
        if (this != other) {
            if (!(other instanceof NetworkMediaSettings)) {
                return false;
            }
            NetworkMediaSettings other2 = (NetworkMediaSettings) other;
            // All four flags must match; non-instances, null included, already returned false
            // above.
            return this.photos == other2.photos && this.videos == other2.videos && this.voiceNotes == other2.voiceNotes && this.files == other2.files;
        }
        return true;
    }

    @Override
    public final int hashCode() {
        // Starts from Boolean.hashCode(photos) times 31, feeds it through HashUtils.mixBoolean
        // with 31 for videos and then voiceNotes, and adds the hash of files without a final
        // multiply; a new field must join both this chain and equals.
        int hash = HashUtils.mixBoolean(HashUtils.mixBoolean(Boolean.hashCode(this.photos) * 31, 31, this.videos), 31, this.voiceNotes);
        return Boolean.hashCode(this.files) + hash;
    }

    @Override
    public final String toString() {
        StringBuilder sb = new StringBuilder("NetworkMediaSettings(photos=");
        sb.append(photos);
        sb.append(", videos=");
        sb.append(videos);
        sb.append(", voiceNotes=");
        sb.append(voiceNotes);
        sb.append(", files=");
        return PresenceFormatter.appendAndClose(sb, files, ")");
    }
}
