package com.OBRERIO.traderonline.util;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.VehicleModel;

/**
 * Fills a listing's tag line (the seller's short pitch) with its tag icon in front. A listing with
 * no tag line hides both views.
 */
public final class TagLineBuilder {

    private TagLineBuilder() {
    }

    /** Whether the listing has a tag line for {@link #buildTagLine} to show. */
    public static boolean isTagLineInfoAvailable(VehicleModel vehicle) {
        String tagLine = vehicle != null ? vehicle.getTagLine() : null;
        return tagLine != null && !tagLine.trim().isEmpty();
    }

    /**
     * @param tagLineIcon the tag icon: an image view, or a text view drawn in the icon font
     * @param tagLineText the text view for the tag line itself
     */
    public static void buildTagLine(Context context, VehicleModel vehicle, View tagLineIcon, TextView tagLineText) {
        if (!isTagLineInfoAvailable(vehicle)) {
            tagLineIcon.setVisibility(View.GONE);
            tagLineText.setVisibility(View.GONE);
            return;
        }
        if (tagLineIcon instanceof ImageView) {
            ((ImageView) tagLineIcon).setImageResource(R.drawable.ic_dealer_tag_24dp);
        } else if (tagLineIcon instanceof TextView) {
            ((TextView) tagLineIcon).setText(context.getString(R.string.fa_icon_tag));
            StringUtils.setFontAwesome(context, (TextView) tagLineIcon, "solid");
        }
        tagLineIcon.setVisibility(View.VISIBLE);
        tagLineText.setText(vehicle.getTagLine().trim());
        tagLineText.setVisibility(View.VISIBLE);
    }
}
