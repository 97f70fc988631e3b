/*
 * An ArrayAdapter that gets its own copy of the suggestions, while a second copy is kept as the
 * source. The filter ignores what is typed and republishes that source copy each time. getView
 * lets ArrayAdapter build the one-line row and then swaps in text where the first case-insensitive
 * match of keywordText is bold. setKeywordText does not notify, so visible rows keep their old
 * bolding until they are drawn again.
 */
package com.OBRERIO.traderonline.ui.recentsearches.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Filter;
import android.widget.TextView;

import androidx.annotation.NonNull;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * The keyword suggestions of a search box (an AutoCompleteTextView). The suggestions come already
 * chosen for the text typed, so filtering keeps them all; the typed text is shown in bold within
 * each suggestion.
 */
public class AutoCompleteAdapter extends ArrayAdapter<String> {

    private final List<String> suggestions;
    private String keywordText = "";

    public AutoCompleteAdapter(Context context, List<String> suggestions) {
        // The two copies matter because publishResults clears and refills the adapter's list,
        // while the suggestions field stays untouched; null gives an empty list.
        super(context, android.R.layout.simple_dropdown_item_1line, new ArrayList<>(suggestions != null ? suggestions : new ArrayList<>()));
        this.suggestions = suggestions != null ? new ArrayList<>(suggestions) : new ArrayList<>();
    }

    /** The text typed, to highlight in the suggestions. */
    public void setKeywordText(String keywordText) {
        // Trimmed, so typing "  ford " bolds "ford".
        this.keywordText = keywordText != null ? keywordText.trim() : "";
    }

    @NonNull
    @Override
    public View getView(int position, View convertView, @NonNull ViewGroup parent) {
        View view = super.getView(position, convertView, parent);
        String suggestion = getItem(position);
        // Rows that are not TextViews, or have no item, keep their default text.
        if (view instanceof TextView && suggestion != null) {
            ((TextView) view).setText(highlighted(suggestion));
        }
        return view;
    }

    private CharSequence highlighted(String suggestion) {
        if (keywordText.isEmpty()) {
            return suggestion;
        }
        // Locale.ROOT keeps the match independent of the device language. For "Ford F-150" and
        // "f-1", start is 5, and characters 5 to 8 ("F-1") are made bold.
        int start = suggestion.toLowerCase(Locale.ROOT).indexOf(keywordText.toLowerCase(Locale.ROOT));
        if (start < 0) {
            return suggestion;
        }
        SpannableString text = new SpannableString(suggestion);
        text.setSpan(new StyleSpan(Typeface.BOLD), start, start + keywordText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return text;
    }

    @NonNull
    @Override
    public Filter getFilter() {
        return new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults results = new FilterResults();
                // performFiltering runs on a worker thread; returning a fresh copy means clear()
                // in publishResults never empties the source list.
                results.values = new ArrayList<>(suggestions);
                results.count = suggestions.size();
                return results;
            }

            @Override
            @SuppressWarnings("unchecked")
            protected void publishResults(CharSequence constraint, FilterResults results) {
                clear();
                if (results != null && results.values != null) {
                    addAll((List<String>) results.values);
                }
                notifyDataSetChanged();
            }
        };
    }
}
