/*
 * Opens the attachment search for a message. Invoke stores the holder's message as the selected
 * album, sets the source folder, turns search on and then calls onDone. Variant 0 chooses Gallery,
 * and any other variant chooses Downloads.
 */
package app.chat;

import app.chat.messageactions.AttachmentSource;
import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import view.component.messageViews.MessageViewHolder;

public final class GalleryOpenAction implements Function0 {
    // Selects which lambda body this shared class runs.
    public final int variant;
    public final ChatComposerState $composerState;
    public final MessageViewHolder $searchItem;
    public final Function0 $onDone;

    public GalleryOpenAction(ChatComposerState chatComposerState, MessageViewHolder messageViewHolder, Function0 function0, int variant) {
        this.variant = variant;
        this.$composerState = chatComposerState;
        this.$searchItem = messageViewHolder;
        this.$onDone = function0;
    }

    @Override
    public final Object invoke() {
        switch (this.variant) {
            case 0:
                // All three state writes happen before onDone, so the callback already sees the
                // album, the folder and the active search.
                this.$composerState.selectedAlbum.setValue(this.$searchItem.message);
                this.$composerState.selectedFolder.setValue(AttachmentSource.Gallery);
                this.$composerState.isSearchActive.setValue(Boolean.TRUE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
            default:
                // StateResetAction variant 4 later clears the album and the search flag but leaves
                // the folder as set here.
                this.$composerState.selectedAlbum.setValue(this.$searchItem.message);
                this.$composerState.selectedFolder.setValue(AttachmentSource.Downloads);
                this.$composerState.isSearchActive.setValue(Boolean.TRUE);
                this.$onDone.invoke();
                return Unit.INSTANCE;
        }
    }
}
