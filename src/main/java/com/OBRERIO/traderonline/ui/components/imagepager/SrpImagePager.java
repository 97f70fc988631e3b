/*
 * Compound view that wraps a ViewPager with up to five indicator dots and a "see all photos"
 * button. setAdapter attaches an SrpImagePagerAdapter and rebuilds the dots from its page count.
 * The page-change listener highlights the dot for the current page and shows the button on the
 * fifth page when the adapter's total is above five. The listener is registered in
 * onFinishInflate, which runs only when the view is inflated from XML.
 */
package com.OBRERIO.traderonline.ui.components.imagepager;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager.widget.ViewPager;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.databinding.ComponentSrpImagePagerBinding;

public class SrpImagePager extends FrameLayout {

    /**
     * Kept for creating dot views and resolving display metrics outside the constructors.
     */
    private Context context;
    SrpImagePagerAdapter pagerAdapter;
    private ComponentSrpImagePagerBinding binding;

    private LinearLayout pagerDots;
    private ImageView[] ivArrayDotsPager;

    public SrpImagePager(@NonNull Context context) {
        super(context);
        init(context,null);
    }

    public SrpImagePager(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }

    public SrpImagePager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context,attrs);
    }

    public SrpImagePager(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        init(context,attrs);
    }

    private void init(Context context,AttributeSet attributeSet){
        // The binding is inflated with this view as its parent and attached at once.
        binding = ComponentSrpImagePagerBinding.inflate(LayoutInflater.from(context),this,true);
        this.context = context;
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Covers an adapter that was set before inflation finished.
        if (pagerAdapter != null) {
            binding.viewPager.setAdapter(pagerAdapter);
        }
        binding.viewPager.addOnPageChangeListener(onPageChangeListener);
    }

    /**
     * At most five dots are made, e.g. 12 pages give 5 dots. With one page or none, no dots are
     * built and the first dot is not highlighted.
     */
    public void setAdapter(SrpImagePagerAdapter srpImagePagerAdapter){
        this.pagerAdapter = srpImagePagerAdapter;
        binding.viewPager.setAdapter(pagerAdapter);

        pagerDots = binding.pagerDots;
        pagerDots.removeAllViews();
        int pagerDotCount = Math.min(srpImagePagerAdapter.getCount(), 5);
        if (pagerDotCount > 1) {
            ivArrayDotsPager = new ImageView[pagerDotCount];
            setupPagerIndidcatorDots();
            ivArrayDotsPager[0].setImageResource(R.drawable.page_indicator_selected);
        }
    }

    private void setupPagerIndidcatorDots() {
        pagerDots.removeAllViews();
        // Dots are 8 dp square. Their margins below are in raw pixels.
        int dotWidthHeight = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 8.0f, context.getResources().getDisplayMetrics());
        for (int i = 0; i < ivArrayDotsPager.length; i++) {
            ivArrayDotsPager[i] = new ImageView(context);
            ivArrayDotsPager[i].setScaleType(ImageView.ScaleType.CENTER);

            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(dotWidthHeight, dotWidthHeight);
            layoutParams.setMargins(15, 0, 15, 40);
            ivArrayDotsPager[i].setLayoutParams(layoutParams);

            ivArrayDotsPager[i].setImageResource(R.drawable.page_indicator_unselected);
            pagerDots.addView(ivArrayDotsPager[i]);
            // Keeps the dot row drawn above the pager.
            pagerDots.bringToFront();
        }
    }

    private final ViewPager.OnPageChangeListener onPageChangeListener = new ViewPager.OnPageChangeListener() {

        @Override
        public void onPageScrolled(int arg0, float arg1, int arg2) {
        }

        @Override
        public void onPageSelected(int position) {

            // Every dot is reset before the current one is marked, so exactly one stays selected.
            for (ImageView ivPagerDot : ivArrayDotsPager) {
                ivPagerDot.setImageResource(R.drawable.page_indicator_unselected);
            }
            ivArrayDotsPager[position].setImageResource(R.drawable.page_indicator_selected);

            int total = pagerAdapter.getTotal();

            // Example: with 12 photos, reaching the fifth page shows "See all 12 photos". Any
            // other page, or five photos or fewer, hides the button.
            if(total>5 && position == 4){
                String lastImageLabel = "See all "+ total +" photos";
                binding.seeAllPhotosButton.setText(lastImageLabel);
                binding.seeAllPhotosButton.setVisibility(View.VISIBLE);
            }else {
                binding.seeAllPhotosButton.setVisibility(View.GONE);
            }
        }

        @Override
        public void onPageScrollStateChanged(int arg0) {
        }
    };

    /**
     * Hides the "see all" button without changing the dots.
     */
    public void clearPhotoCountOverlay() {
        binding.seeAllPhotosButton.setVisibility(View.GONE);
    }
}
