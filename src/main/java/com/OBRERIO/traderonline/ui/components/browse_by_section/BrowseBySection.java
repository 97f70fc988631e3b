/*
 * Builds a vertical container from the shared horizontal section layout, hides its title and turns
 * its list sideways, so callers only supply the adapter.
 */
package com.OBRERIO.traderonline.ui.components.browse_by_section;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.OBRERIO.traderonline.R;

/** A sideways-scrolling row of browse tiles (types, makes, brands); the adapter draws the tiles. */
public class BrowseBySection extends LinearLayout {

    private final RecyclerView recyclerView;
    private BrowseByPresenter presenter;

    public BrowseBySection(@NonNull Context context) {
        // Passes null attributes so both constructors share one setup path.
        this(context, null);
    }

    public BrowseBySection(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        // Adds the inflated layout under this view, so the lookups below search it.
        inflate(context, R.layout.component_horizontal_section, this);
        TextView title = findViewById(R.id.horizontalSectionTitle);
        // The section shows no title, and GONE also frees the space it would take.
        title.setVisibility(GONE);
        recyclerView = findViewById(R.id.horizontalSectionList);
        // Horizontal and not reversed, so position 0 sits at the start edge.
        recyclerView.setLayoutManager(new LinearLayoutManager(context, RecyclerView.HORIZONTAL, false));
    }

    public void setPresenter(BrowseByPresenter presenter) {
        this.presenter = presenter;
    }

    public void setAdapter(RecyclerView.Adapter<?> adapter) {
        recyclerView.setAdapter(adapter);
    }
}
