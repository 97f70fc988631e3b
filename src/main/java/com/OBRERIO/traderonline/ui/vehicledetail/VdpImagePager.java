/*
 * A photo pager built as a FrameLayout with three children. The ViewPager fills the frame, a 64dp
 * play button sits in the center and a counter pill sits in the bottom-end corner. They are added
 * in that order, so the overlays draw over the pages. Any change of page, adapter or video
 * position ends in updateOverlays, which works out both overlays again from the current position
 * and the adapter's count. Callers wire the play button's click through
 * setPlayButtonClickListener.
 */
package com.OBRERIO.traderonline.ui.vehicledetail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.OBRERIO.traderonline.R;

import java.util.Locale;

/**
 * The photo pager of the detail page: a ViewPager with a "3 / 12" counter in the corner, and a
 * play button over the page that stands for the listing's video (set with
 * {@link #setVideoPlayButtonPosition(Integer)}).
 */
public class VdpImagePager extends FrameLayout {

    private final ViewPager pager;
    private final TextView counter;
    private final ImageView playButton;
    /**
     * Compared by value with the current page in updateOverlays; null means no page shows the play
     * button.
     */
    private Integer videoPosition;

    public VdpImagePager(@NonNull Context context) {
        // Passes null attrs so both constructors build the same child views.
        this(context, null);
    }

    public VdpImagePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        pager = new ViewPager(context);
        addView(pager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        playButton = new ImageView(context);
        playButton.setImageResource(R.drawable.icon_play_32);
        playButton.setContentDescription(context.getString(R.string.play_video));
        // Starts hidden; only updateOverlays shows it, when the current page equals videoPosition.
        playButton.setVisibility(GONE);
        int playSize = dp(64);
        addView(playButton, new LayoutParams(playSize, playSize, Gravity.CENTER));

        counter = new TextView(context);
        counter.setTextColor(Color.WHITE);
        counter.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        counter.setPadding(dp(8), dp(2), dp(8), dp(2));
        GradientDrawable pill = new GradientDrawable();
        // ARGB value: black at alpha 0x99, so the pages stay partly visible behind the counter.
        pill.setColor(0x99000000);
        pill.setCornerRadius(dp(12));
        counter.setBackground(pill);
        LayoutParams counterParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.END);
        counterParams.setMargins(0, 0, dp(12), dp(12));
        addView(counter, counterParams);

        // This fires only on page changes, so setAdapter and setVideoPlayButtonPosition call
        // updateOverlays themselves.
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateOverlays(position);
            }
        });
    }

    public void setAdapter(PagerAdapter adapter) {
        pager.setAdapter(adapter);
        resetImageCounter();
    }

    /** Back to the first page, with the counter and the play button to match. */
    public void resetImageCounter() {
        // Skipped with no adapter or no pages; setCurrentItem has nothing to move to then.
        if (pager.getAdapter() != null && pager.getAdapter().getCount() > 0) {
            pager.setCurrentItem(0, false);
        }
        // Runs even when the page did not move, so the counter picks up the new adapter's count.
        updateOverlays(pager.getCurrentItem());
    }

    /** The page that stands for the video; null when the listing has none. */
    public void setVideoPlayButtonPosition(Integer itemPosition) {
        videoPosition = itemPosition;
        updateOverlays(pager.getCurrentItem());
    }

    public void setPlayButtonClickListener(View.OnClickListener listener) {
        playButton.setOnClickListener(listener);
    }

    private void updateOverlays(int position) {
        int count = pager.getAdapter() == null ? 0 : pager.getAdapter().getCount();
        // The counter shows only with two or more pages; a single photo gets no "1 / 1".
        counter.setVisibility(count > 1 ? VISIBLE : GONE);
        // Position is zero-based, so page index 2 of 12 reads "3 / 12"; Locale.US keeps the digits
        // ASCII.
        counter.setText(String.format(Locale.US, "%d / %d", position + 1, count));
        // The null check comes first because comparing the Integer with an int unboxes it; after
        // that the comparison is by value.
        playButton.setVisibility(videoPosition != null && videoPosition == position ? VISIBLE : GONE);
    }

    private int dp(int value) {
        // Scales by the screen density and rounds; for example, 64 at density 2.0 gives 128 px.
        return Math.round(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics()));
    }
}
