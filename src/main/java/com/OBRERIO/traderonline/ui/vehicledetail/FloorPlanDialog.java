package com.OBRERIO.traderonline.ui.vehicledetail;

import android.app.Dialog;
import android.content.Context;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.util.ImageLoader;

/**
 * A listing's floor plan, full screen. The dialog shows itself when created; tapping it or its
 * close button dismisses it.
 */
public class FloorPlanDialog extends Dialog {

    public FloorPlanDialog(Context context, String floorPlanMediaId) {
        super(context, android.R.style.Theme_Black_NoTitleBar_Fullscreen);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.dialog_floor_plan);
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }

        // The same address the detail page loads the plan's thumbnail from.
        String url = String.format(context.getString(R.string.cdn_url), context.getString(R.string.websiteDomainName))
                + floorPlanMediaId + context.getString(R.string.photo_media_file_extension);
        ImageView image = findViewById(R.id.floorPlanImage);
        ImageLoader.with(context).loadFloorplan(image, url, null);
        image.setOnClickListener(v -> dismiss());
        findViewById(R.id.floorPlanCloseButton).setOnClickListener(v -> dismiss());

        show();
    }
}
