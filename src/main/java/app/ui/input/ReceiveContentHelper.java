/*
 * A single static method reads every item of a payload's clip and edits the TextView's Editable in
 * place, so the result shows through the view itself rather than the return value.
 */
package app.ui.input;

import android.content.ClipData;
import android.content.Context;
import android.text.Editable;
import android.text.Selection;
import android.text.Spanned;
import android.util.Log;
import android.view.View;
import android.widget.TextView;

import androidx.core.view.ContentInfoCompat;

import java.util.Objects;

/**
 * Inserts received content into a {@link android.widget.TextView}.
 */
public final class ReceiveContentHelper {
  private static final String LOG_TAG = "ReceiveContent";

  /**
   * Inserts the items of the payload's clip into a {@link android.widget.TextView}, replacing the
   * current selection with the first item and appending the others on new lines. With flag 1 the
   * items are inserted as plain text.
   *
   * @param textView  The TextView receiving content.
   * @param payload  The content to insert and related metadata.
   * @return The payload itself when its source is 2, otherwise null.
   */
  public static ContentInfoCompat receiveContent(View textView, ContentInfoCompat payload) {
    if (Log.isLoggable(LOG_TAG, Log.DEBUG)) {
      Objects.toString(payload);
    }

    if (payload.getSource() == 2) {
      return payload;
    }
    ClipData clip = payload.getClip();
    int flags = payload.getFlags();
    // The view must be a TextView whose text is an Editable; any other view makes these casts
    // fail.
    Editable editable = (Editable) ((TextView) textView).getText();
      Context context = ((TextView) textView).getContext();
      boolean didFirst = false;
    for (int i = 0; i < clip.getItemCount(); i++) {
      ClipData.Item item = clip.getItemAt(i);
      CharSequence itemText;
      // Plain mode flattens spanned text to a String so no styling is inserted; otherwise the
      // styled text keeps its spans.
      if ((flags & 1) != 0) {    // Plain text
          itemText = item.coerceToText(context);
          if (itemText instanceof Spanned) {
              itemText = itemText.toString();
          }
      } else {
          itemText = item.coerceToStyledText(context);
      }
      // Items with no text are skipped, and didFirst stays false, so the next readable item still
      // replaces the selection.
      if (itemText != null) {
          if (didFirst)  {
              editable.insert(Selection.getSelectionEnd(editable), "\n");
              editable.insert(Selection.getSelectionEnd(editable), itemText);
          } else  {
              int start, end;
              start = Selection.getSelectionStart(editable);
              end = Selection.getSelectionEnd(editable);
              // The selection ends may come in either order, or be -1 when there is no selection.
              // Ordering them and flooring at 0 gives a valid range, e.g. 7 and 3 give 3 to 7, and
              // -1 and -1 give 0 to 0.
              int selectionStart = Math.max(0, Math.min(start, end));
              int selectionEnd = Math.max(0, Math.max(start, end));
              // The cursor moves to the end of the range before the range is replaced.
              Selection.setSelection(editable, selectionEnd);
              editable.replace(selectionStart, selectionEnd, itemText);
              didFirst = true;
          }
      }
    }
    // An empty clip leaves the text unchanged and still returns null.
    return null;
  }
}
