package com.OBRERIO.traderonline.util.forms;

import android.content.Context;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.List;
import java.util.Map;

/**
 * Adapters for the form spinners.
 */
public final class CustomAdapters {

    private CustomAdapters() {
    }

    /**
     * A spinner adapter over the live {@code items} list (notifyDataSetChanged after changing it).
     * In the drop-down, the row at {@code selectedPositions.get(key)} is shown in bold, so the
     * list marks the choice made for that field. A null {@code layoutResId} uses
     * android.R.layout.simple_spinner_item.
     */
    public static ArrayAdapter<String> setCustomSpinnerAdapter(Context context, @Nullable Integer layoutResId,
                                                              List<String> items,
                                                              Map<String, Integer> selectedPositions,
                                                              String key) {
        int layout = layoutResId != null ? layoutResId : android.R.layout.simple_spinner_item;
        return new ArrayAdapter<String>(context, layout, items) {
            @Override
            public View getDropDownView(int position, @Nullable View convertView, @NonNull ViewGroup parent) {
                View view = super.getDropDownView(position, convertView, parent);
                if (view instanceof TextView) {
                    Integer selected = selectedPositions != null ? selectedPositions.get(key) : null;
                    boolean isSelected = selected != null && selected == position;
                    ((TextView) view).setTypeface(null, isSelected ? Typeface.BOLD : Typeface.NORMAL);
                }
                return view;
            }
        };
    }
}
