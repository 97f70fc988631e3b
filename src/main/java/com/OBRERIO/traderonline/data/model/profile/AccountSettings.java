/*
 * Fills a vertical form from the current user as soon as it is constructed. fill empties the form,
 * then passes each detail to addRow, which adds a small label and a larger value for non-empty
 * details only. The name row uses joinNonEmpty, so a user with neither first nor last name gets no
 * name row.
 */
package com.OBRERIO.traderonline.data.model.profile;

import android.content.Context;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.MyTraderUser;

/**
 * The signed-in user's account details, shown in the given form: one label and value pair per
 * detail (name, email, zip code, phone). Building it again refreshes the form, which is emptied
 * first; details the account lacks are left out.
 */
public class AccountSettings {

    private final Context context;
    private final LinearLayout form;

    public AccountSettings(Context context, LinearLayout form) {
        this.context = context;
        this.form = form;
        // The user is read once, here; later account changes show only when a new instance is
        // built.
        fill(MyTraderUser.getCurrentUser());
    }

    private void fill(MyTraderUser user) {
        // Emptying first keeps repeated fills from stacking duplicate rows; a null user leaves the
        // form empty.
        form.removeAllViews();
        if (user == null) {
            return;
        }
        String name = joinNonEmpty(user.getFirstName(), user.getLastName());
        addRow(R.string.account_settings_name_label, name);
        addRow(R.string.account_settings_email_label, user.getEmail());
        addRow(R.string.account_settings_zip_label, user.getZipCode());
        addRow(R.string.account_settings_phone_label, user.getPhone());
    }

    private void addRow(int labelResId, String value) {
        // TextUtils.isEmpty treats null and "" alike, so either one skips both the label and the
        // value.
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextView label = new TextView(context);
        label.setText(labelResId);
        label.setTextSize(12);
        form.addView(label, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        TextView valueView = new TextView(context);
        valueView.setText(value);
        valueView.setTextSize(16);
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Converts 12 dp to pixels: at density 2.0 the bottom margin is 24 px; the cast drops any
        // fraction.
        int bottom = (int) (12 * context.getResources().getDisplayMetrics().density);
        params.setMargins(0, 0, 0, bottom);
        form.addView(valueView, params);
    }

    private static String joinNonEmpty(String first, String last) {
        // ("Ann", null) gives "Ann", (null, "Lee") gives "Lee", ("Ann", "Lee") gives "Ann Lee",
        // and two empty names give "".
        StringBuilder builder = new StringBuilder();
        if (!TextUtils.isEmpty(first)) {
            builder.append(first);
        }
        if (!TextUtils.isEmpty(last)) {
            if (builder.length() > 0) {
                builder.append(' ');
            }
            builder.append(last);
        }
        return builder.toString();
    }
}
