/*
 * Adds Bold, Italic and Underline items to the EditText's text-selection menu and, on a click,
 * toggles that style over the current selection by adding or removing spans on its Editable. The
 * constructor installs the callback, so creating the editor is all a screen needs. The EditText
 * keeps the spans itself, and the editor holds no other state.
 */
package com.OBRERIO.traderonline.util;

import android.app.Activity;
import android.graphics.Typeface;
import android.text.Editable;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.EditText;

/**
 * Turns a plain EditText into a small rich-text editor: the text selection menu gets Bold, Italic
 * and Underline, which toggle that style on the selected text. The styles are spans, so
 * Html.toHtml writes them as &lt;b&gt;, &lt;i&gt; and &lt;u&gt;.
 */
public class EnhancedTextEditor {

    /**
     * Item ids that onActionItemClicked switches on to pick the style.
     */
    private static final int MENU_BOLD = Menu.FIRST + 100;
    private static final int MENU_ITALIC = Menu.FIRST + 101;
    private static final int MENU_UNDERLINE = Menu.FIRST + 102;

    private final EditText editText;

    public EnhancedTextEditor(Activity activity, EditText editText) {
        this.editText = editText;
        editText.setCustomSelectionActionModeCallback(new ActionMode.Callback() {
            @Override
            public boolean onCreateActionMode(ActionMode mode, Menu menu) {
                menu.add(Menu.NONE, MENU_BOLD, Menu.NONE, "Bold");
                menu.add(Menu.NONE, MENU_ITALIC, Menu.NONE, "Italic");
                menu.add(Menu.NONE, MENU_UNDERLINE, Menu.NONE, "Underline");
                // Returning true lets the selection mode start with these items added; false would
                // cancel it.
                return true;
            }

            @Override
            public boolean onPrepareActionMode(ActionMode mode, Menu menu) {
                // False tells the framework the menu was not changed.
                return false;
            }

            @Override
            public boolean onActionItemClicked(ActionMode mode, MenuItem item) {
                switch (item.getItemId()) {
                    case MENU_BOLD:
                        toggleStyle(Typeface.BOLD);
                        // Returning true marks the click handled; the mode is not finished, so the
                        // menu stays up and more styles can be applied to the same selection.
                        return true;
                    case MENU_ITALIC:
                        toggleStyle(Typeface.ITALIC);
                        return true;
                    case MENU_UNDERLINE:
                        toggleUnderline();
                        return true;
                    default:
                        // Other items, such as copy or paste, fall through to the framework's
                        // default handling.
                        return false;
                }
            }

            @Override
            public void onDestroyActionMode(ActionMode mode) {
            }
        });
    }

    /** Removes the style from the selection when it has it, otherwise adds it. */
    private void toggleStyle(int style) {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        // Nothing happens for an empty selection, for no selection (both ends -1), or when start
        // is not before end.
        if (start >= end) {
            return;
        }
        Editable text = editText.getText();
        boolean removed = false;
        // getSpans returns every span overlapping the range, and the whole span is removed: with
        // bold over 0..10 and 2..5 selected, bold leaves all ten characters. Only an exact style
        // match counts, so a BOLD_ITALIC span stays when toggling BOLD.
        for (StyleSpan span : text.getSpans(start, end, StyleSpan.class)) {
            if (span.getStyle() == style) {
                text.removeSpan(span);
                removed = true;
            }
        }
        if (!removed) {
            // EXCLUSIVE_EXCLUSIVE keeps text typed at either edge of the selection unstyled.
            text.setSpan(new StyleSpan(style), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }

    private void toggleUnderline() {
        int start = editText.getSelectionStart();
        int end = editText.getSelectionEnd();
        if (start >= end) {
            return;
        }
        Editable text = editText.getText();
        UnderlineSpan[] spans = text.getSpans(start, end, UnderlineSpan.class);
        // Any underline touching the selection makes the toggle remove all of them.
        if (spans.length > 0) {
            for (UnderlineSpan span : spans) {
                text.removeSpan(span);
            }
        } else {
            text.setSpan(new UnderlineSpan(), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
    }
}
