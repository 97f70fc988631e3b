package com.OBRERIO.traderonline.ui.components.imagepager;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;

import java.util.Locale;

/**
 * A listing's photos full screen: the pages of {@link AdImagePagerAdapter} in its full-screen mode
 * (each photo with its loader, the video page with its own play button, the gallery ad), opened
 * on the page that was tapped. The dialog shows itself when created; the close button dismisses
 * it.
 */
public class ImageGalleryDialog extends Dialog implements SimpleImagePagerAdapter.ViewPagerListener {

    private final AdImagePagerAdapter adapter;

    public ImageGalleryDialog(Context context, VehicleModel vehicle, int position) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_image_gallery);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        ViewPager pager = findViewById(R.id.viewPager);
        TextView counter = findViewById(R.id.photoCounter);
        adapter = new AdImagePagerAdapter(this, context, vehicle, ImageView.ScaleType.FIT_CENTER, null, true, true);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int page) {
                counter.setText(String.format(Locale.US, "%d / %d", page + 1, adapter.getCount()));
            }
        });
        pager.setAdapter(adapter);
        pager.setCurrentItem(Math.max(0, Math.min(position, adapter.getCount() - 1)), false);
        counter.setText(String.format(Locale.US, "%d / %d", pager.getCurrentItem() + 1, adapter.getCount()));

        findViewById(R.id.closeButton).setOnClickListener(v -> dismiss());
        setOnDismissListener(d -> adapter.destroyAdview());
        show();
    }

    @Override
    public void showLoadingDone() {
        // Each full-screen page shows its own loader.
    }

    @Override
    public void setVideoPlayButtonPosition(Integer itemPosition) {
        // The full-screen video page draws its own play button.
    }

    @Override
    public void setVideoPlayButtonClickListener(View.OnClickListener listener) {
        // See setVideoPlayButtonPosition.
    }
}
