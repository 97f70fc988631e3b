/* Stand-in for PhotoView (com.github.chrisbanes.photoview, not served here): an image view; the
   callers only create it in code and load an image into it, so it adds no zooming. */
package com.github.chrisbanes.photoview;

import android.content.Context;

import androidx.appcompat.widget.AppCompatImageView;

public class PhotoView extends AppCompatImageView {
    public PhotoView(Context context) {
        super(context);
    }
}
