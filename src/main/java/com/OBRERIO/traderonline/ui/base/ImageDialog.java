/*
 * Shows one image from a URL in a full-screen, zoomable PhotoView with a close button at the top
 * end. The URL travels in the fragment arguments under "URL", so it is read back when the dialog
 * is rebuilt. Builder collects the URL and shows the dialog with that URL as its fragment tag. The
 * whole layout is built in code.
 */
package com.OBRERIO.traderonline.ui.base;

import android.app.Dialog;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageButton;
import androidx.core.widget.ImageViewCompat;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentManager;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.github.chrisbanes.photoview.PhotoView;

public class ImageDialog extends DialogFragment {

    private String url;

    public static ImageDialog newInstance(String imageUrl) {
        Bundle args = new Bundle();
        args.putString("URL", imageUrl);
        ImageDialog fragment = new ImageDialog();
        fragment.setArguments(args);
        return fragment;
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // Without arguments url stays null and the loader is handed null.
        if (getArguments() != null) {
            this.url = getArguments().getString("URL");
        }
        Dialog dialog = new Dialog(getContext());
        FrameLayout layout = new FrameLayout(getContext());
        layout.setBackgroundColor(Color.BLACK);
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layout.setLayoutParams(layoutParams);

        PhotoView photoView = new PhotoView(getContext());
        // The PhotoView is added first so the close button, added later, draws on top of it in the
        // FrameLayout.
        layout.addView(photoView);

        AppCompatImageButton button = new AppCompatImageButton(getContext());
        ImageViewCompat.setImageTintList(button, ColorStateList.valueOf(Color.WHITE));
        button.setImageResource(R.drawable.ic_close_black_24dp);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        // END gravity with no vertical gravity puts the button in the top end corner.
        params.gravity = Gravity.END;
        button.setBackgroundResource(android.R.color.transparent);
        button.setLayoutParams(params);

        button.setOnClickListener(view -> {
            // dismissAllowingStateLoss avoids the IllegalStateException a plain dismiss can throw
            // after the host's state has been saved.
            dismissAllowingStateLoss();
        });
        layout.addView(button);

        dialog.setContentView(layout);

        ImageLoader.with(getContext())
                .load(photoView, url);

        WindowManager.LayoutParams lp = new WindowManager.LayoutParams();
        // Copying the current attributes keeps the dialog's other window settings while width and
        // height are widened to fill the screen.
        lp.copyFrom(dialog.getWindow().getAttributes());
        lp.width = WindowManager.LayoutParams.MATCH_PARENT;
        lp.height = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.getWindow().setAttributes(lp);

        return dialog;
    }

    public static class Builder {

        private Context mContent;
        private String url;

        public Builder(Context context) {
            this.mContent = context;
        }

        public Builder setImageUrl(String url) {
            this.url = url;
            return this;
        }

        public ImageDialog show(FragmentManager fragmentManager) {
            ImageDialog imageDialog = ImageDialog.newInstance(url);
            // The URL doubles as the fragment tag, so two dialogs for the same URL share a tag.
            imageDialog.show(fragmentManager, url);
            return imageDialog;
        }
    }

}
