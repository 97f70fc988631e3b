/*
 * Shows a short-lived alert dialog that displays itself as soon as it is constructed and closes
 * itself after four seconds unless the close icon is tapped first. The type string chooses an
 * icon, a tint colour and a rounded background, all looked up by resource name; any type other
 * than warning or error gets the success style. The window sits at the bottom of the screen,
 * lifted above the host activity's bottom navigation bar, with no dimming. The optional listener
 * runs on every dismissal, whether it comes from the icon, the timer or elsewhere.
 */
package com.OBRERIO.traderonline.util.customalertdialog;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.util.ResUtil;

public class CustomAlertDialog extends Dialog {
    /**
     * Accepted dialogType values; they select the styling in drawDialog.
     */
    public static final String DIALOG_SUCCESS = "success";
    public static final String DIALOG_ERROR = "error";
    public static final String DIALOG_WARNING = "warning";
    protected ImageView dialogClose;
    private final Context context;
    /**
     * Time in milliseconds before the dialog closes itself.
     */
    private static final int DIALOG_DELAY = 4000;

    public CustomAlertDialog(Context context, String dialogType, String dialogTitle, String message) {
        super(context);
        this.context = context;
        drawDialog(dialogType, dialogTitle, message, null);
    }

    /**
     * Same as the other constructor, but also runs the callback whenever the dialog is dismissed.
     */
    public CustomAlertDialog(Context context, String dialogType, String dialogTitle, String message, CustomAlertDialogListener onDismissCallback) {
        super(context);
        this.context = context;
        drawDialog(dialogType, dialogTitle, message, onDismissCallback);
    }

    private void drawDialog(String dialogType, String dialogTitle, String message, CustomAlertDialogListener onDismissCallback) {
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View view = inflater.inflate(R.layout.custom_alert_dialog, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.custom_alert_dialog);

        dialogClose = findViewById(R.id.closeIcon);

        // Registered before show() and the timer are set up, so every way of closing the dialog
        // reaches the callback.
        setOnDismissListener(dialog -> {
            if (onDismissCallback != null) {
                onDismissCallback.onDismissDialog();
            }
        });

        dialogClose.setOnClickListener(v -> dismiss());

        TextView title = findViewById(R.id.dialogTitle);
        TextView messageView = findViewById(R.id.dialogMessage);
        String iconName, colorName, backgroundResourceName;
        // A null dialogType throws NullPointerException here, because a switch on a String calls
        // hashCode first.
        switch (dialogType) {
            case DIALOG_WARNING:
                iconName = "icon_warning_24";
                colorName = "yellow";
                backgroundResourceName = "rounded_alert_warning_message_background";
                break;
            case DIALOG_ERROR:
                iconName = "icon_error_24";
                colorName = "error_on_surface";
                backgroundResourceName = "rounded_alert_error_message_background";
                break;
            case DIALOG_SUCCESS:
            default:
                iconName = "icon_check_circle_24";
                colorName = "success_primary";
                backgroundResourceName = "rounded_alert_success_message_background";
                break;
        }
        setIcon(iconName, colorName);

        // A null title hides the title view so that only the message shows.
        if (dialogTitle != null) {
            title.setText(dialogTitle);
        } else {
            title.setVisibility(View.GONE);
        }
        
        messageView.setText(message);

        // Position dialog above bottom navigation
        Window window = getWindow();
        if (window != null) {
            WindowManager.LayoutParams wl = window.getAttributes();
            wl.gravity = Gravity.BOTTOM;

            // Offset from bottom
            wl.y = getOffsetAboveBottomNavigation();

            window.setAttributes(wl);

            // The transparent drawable is set first and then replaced by the type's rounded
            // background, which is resolved by name.
            ColorDrawable crazyColors = new ColorDrawable(Color.TRANSPARENT);
            window.setBackgroundDrawable(crazyColors);

            window.setBackgroundDrawableResource(ResUtil.getInstance().getIdentifier(backgroundResourceName, "drawable", context.getPackageName()));

            // No dimming behind the dialog
            window.setDimAmount(0f);
        }

        show();

        // Handler() uses the looper of the calling thread. The isShowing check skips the dismiss
        // when the user has already closed the dialog.
        new Handler().postDelayed(() -> {
            if(isShowing())
                dismiss();
        }, DIALOG_DELAY);
    }

    /**
     * Calculates the offset needed to position the dialog above the bottom navigation view.
     * @return offset in pixels from bottom of screen
     */
    private int getOffsetAboveBottomNavigation() {
        // The margin is 16dp in pixels; at a density of 3.0 that is 48, so a 168-pixel navigation
        // bar gives an offset of 216. Both nav_view and bottom_navigation ids are tried in turn.
        if (context != null && context.getResources() != null) {
            float density = context.getResources().getDisplayMetrics().density;
            int margin = (int)(16 * density);
            int navBarHeight = 0;
            
            // Get bottom navigation height
            Activity activity = getActivityFromContext(context);
            if (activity != null) {
                android.view.View bottomNav = activity.findViewById(R.id.nav_view);
                if (bottomNav == null) {
                    bottomNav = activity.findViewById(R.id.bottom_navigation);
                }
                if (bottomNav != null) {
                    navBarHeight = bottomNav.getHeight();

                    // If height is 0, try measuring it
                    if (navBarHeight <= 0) {
                        android.view.ViewParent parent = bottomNav.getParent();
                        if (parent != null && parent instanceof android.view.View) {
                            android.view.View parentView = (android.view.View) parent;
                            if (parentView.getWidth() > 0) {
                                bottomNav.measure(
                                    android.view.View.MeasureSpec.makeMeasureSpec(parentView.getWidth(), android.view.View.MeasureSpec.EXACTLY),
                                    android.view.View.MeasureSpec.makeMeasureSpec(0, android.view.View.MeasureSpec.UNSPECIFIED)
                                );
                                navBarHeight = bottomNav.getMeasuredHeight();
                            }
                        }
                    }

                    if (navBarHeight > 0) {
                        return navBarHeight + margin;
                    }
                }
            }
        }
        // Default fallback offset
        return 300;
    }

    /**
     * Unwraps nested ContextWrapper instances recursively until it reaches an Activity, and
     * returns null on a null base context or any other kind of context.
     */
    private static Activity getActivityFromContext(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof android.content.ContextWrapper) {
            android.content.Context baseContext = ((android.content.ContextWrapper) context).getBaseContext();
            if (baseContext == null) {
                return null;
            }
            return getActivityFromContext(baseContext);
        }
        return null;
    }

    private void setIcon(String iconName, String colorName) {
        ImageView dialogIcon = findViewById(R.id.dialogIcon);
        int drawable = ResUtil.getInstance().getIdentifier(iconName, "drawable", context.getPackageName());
        int color = ResUtil.getInstance().getIdentifier(colorName, "color",context.getPackageName());

        dialogIcon.setImageResource(drawable);
        // SRC_IN keeps the icon's shape from its alpha channel and fills it entirely with the
        // type's colour.
        dialogIcon.setColorFilter(ContextCompat.getColor(context, color), PorterDuff.Mode.SRC_IN );
    }

}
