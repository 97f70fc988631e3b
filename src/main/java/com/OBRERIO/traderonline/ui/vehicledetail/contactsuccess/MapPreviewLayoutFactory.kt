/*
 * Builds the view behind the contact-success map card: a RelativeLayout that fills its parent. It
 * gets a map preview at the vehicle's coordinates when both are known, or a centre-cropped
 * placeholder image otherwise. Any exception raised along the way is logged, and the layout is
 * still returned, possibly empty.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess

import android.content.Context
import android.util.Log
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.appcompat.content.res.AppCompatResources
import androidx.compose.foundation.layout.ColumnScope
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.viewmodel.ContactSellerSuccessViewModel
import com.OBRERIO.traderonline.util.GoogleMapPreview
import com.google.android.gms.maps.model.LatLng

// Factory that builds the map preview view, falling back to a placeholder image when no location is known
internal class MapPreviewLayoutFactory(
    private val viewModel: ContactSellerSuccessViewModel,
    private val cardScope: ColumnScope,
) : (Context) -> RelativeLayout {

    override fun invoke(context: Context): RelativeLayout =
        RelativeLayout(context).apply {
            layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            try {
                val vehicleLat = viewModel.model?.vehicleLat
                val vehicleLong = viewModel.model?.vehicleLong
                // The elvis fallback runs only when a coordinate is missing, because a constructed
                // GoogleMapPreview is never null; for example, latitude 40.5 with a null longitude
                // yields the placeholder.
                val googlePreview =
                    if (vehicleLat != null &&
                        vehicleLong != null
                    ) {
                        GoogleMapPreview(
                            context,
                            this,
                            LatLng(
                                vehicleLat,
                                vehicleLong,
                            ),
                        )
                    } else {
                        null
                    } ?: ImageView(context).apply {
                        layoutParams =
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.MATCH_PARENT,
                            )
                        setImageDrawable(AppCompatResources.getDrawable(context, R.drawable.imagecomingsoon))
                        scaleType = ImageView.ScaleType.CENTER_CROP
                        // Inside this block addView resolves to the enclosing RelativeLayout,
                        // since ImageView has no addView, so the image becomes the layout's child.
                        addView(this)
                    }
            } catch (e: Exception) {
                // Only the message is logged, and children added before the failure stay in the
                // returned layout.
                Log.e("ErrorGoogleMapPreview", "${e.message}")
            }
        }
}
