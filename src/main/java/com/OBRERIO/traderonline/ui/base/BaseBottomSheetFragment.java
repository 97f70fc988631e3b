package com.OBRERIO.traderonline.ui.base;

import android.app.Dialog;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import dagger.hilt.android.AndroidEntryPoint;

/**
 * Base of the app's bottom sheets. Subclasses give the layout, fill it in {@link #setupView(View)}
 * and choose how tall the sheet is; the sheet always opens fully expanded.
 */
@AndroidEntryPoint
public abstract class BaseBottomSheetFragment extends Hilt_BaseBottomSheetFragment {

    /**
     * How the sheet height is set: a fixed share of the screen height
     * ({@link #bottomSheetFixedHeight()}), or the content's own height up to
     * {@link #MAX_HEIGHT_RATIO} of the screen.
     */
    public enum BottomSheetSize {
        FIXED_HEIGHT,
        WRAPPED_CONTENT_WITH_MAX_HEIGHT
    }

    /** Share of the screen height that a wrapped sheet may take at most. */
    private static final double MAX_HEIGHT_RATIO = 0.9;

    @LayoutRes
    public abstract int getLayoutRes();

    public abstract BottomSheetSize bottomSheetSize();

    /** Called once the layout is inflated, from onViewCreated. */
    public abstract void setupView(View view);

    /** Share of the screen height (0..1) used when the size is FIXED_HEIGHT. */
    public double bottomSheetFixedHeight() {
        return MAX_HEIGHT_RATIO;
    }

    /** When false the sheet cannot be dragged down; it closes only through its own controls. */
    public boolean isDraggingEnabled() {
        return true;
    }

    /**
     * When true the sheet container is made transparent, so the content's own rounded top corners
     * show.
     */
    public boolean useRoundedCorners() {
        return false;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        return inflater.inflate(getLayoutRes(), container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setupView(view);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        Dialog dialog = super.onCreateDialog(savedInstanceState);
        dialog.setOnShowListener(shown -> configureSheet((BottomSheetDialog) shown));
        return dialog;
    }

    private void configureSheet(BottomSheetDialog dialog) {
        FrameLayout sheet = dialog.findViewById(com.google.android.material.R.id.design_bottom_sheet);
        if (sheet == null) {
            return;
        }
        if (useRoundedCorners()) {
            sheet.setBackground(new ColorDrawable(Color.TRANSPARENT));
        }

        int screenHeight = getResources().getDisplayMetrics().heightPixels;
        ViewGroup.LayoutParams params = sheet.getLayoutParams();
        if (bottomSheetSize() == BottomSheetSize.FIXED_HEIGHT) {
            params.height = (int) (screenHeight * bottomSheetFixedHeight());
        } else {
            int maxHeight = (int) (screenHeight * MAX_HEIGHT_RATIO);
            params.height = sheet.getHeight() > maxHeight ? maxHeight : ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        sheet.setLayoutParams(params);

        BottomSheetBehavior<FrameLayout> behavior = BottomSheetBehavior.from(sheet);
        behavior.setSkipCollapsed(true);
        behavior.setDraggable(isDraggingEnabled());
        behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
    }
}
