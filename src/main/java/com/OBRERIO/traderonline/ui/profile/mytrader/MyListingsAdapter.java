/*
 * Binds each listing to a reusable row view for a list, showing its status, package, counts and
 * the action buttons allowed for that status. getView first hides every optional control, so a
 * recycled row never keeps controls from its previous item. It then builds click listeners that
 * either open a website redirect dialog, when the redirectToWebsitePAA resource is true, or
 * forward to the OnListingActionListener. A switch on the status code picks the buttons and
 * colour, and a second branch fills dates, days left, views and email leads. When a listing's last
 * order is the fourth package, a VIN report is fetched in the background and its button is shown
 * only if the row still holds that VIN.
 */
package com.OBRERIO.traderonline.ui.profile.mytrader;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.TraderApp;
import com.OBRERIO.traderonline.data.model.MyListing;
import com.OBRERIO.traderonline.databinding.RowMyListingBinding;
import com.OBRERIO.traderonline.ui.components.EditTextBackEvent;
import com.OBRERIO.traderonline.ui.components.EditTextImeBackListener;
import com.OBRERIO.traderonline.ui.paa.PaaLandingActivity;
import com.OBRERIO.traderonline.ui.profile.OnListingActionListener;
import com.OBRERIO.traderonline.util.BuildConfigUtils;
import com.OBRERIO.traderonline.util.ImageLoader;
import com.OBRERIO.traderonline.util.PaaUtils;
import com.OBRERIO.traderonline.util.ResUtil;
import com.OBRERIO.traderonline.util.StringUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class MyListingsAdapter extends BaseAdapter implements EditTextImeBackListener {
    /**
     * Raw status codes compared with MyListing.getStatus(); any code other than these three falls
     * into the expired branch of getView.
     */
    public static final String P_STATUS = "P"; // pending
    public static final String A_STATUS = "A"; // Active
    public static final String M_STATUS = "M"; // draft
    /**
     * Display strings written into the status text, chosen by the raw code.
     */
    public static final String EXPIRED_STATUS = "Expired";
    public static final String ACTIVE_STATUS = "Active";
    public static final String PENDING_STATUS = "Pending";
    public static final String DRAFT_STATUS = "Draft";
    /**
     * Matched as a substring of the clicked view's resource name, to tell an upgrade click from a
     * renew click, since both share one listener.
     */
    public static final String UPGRADE_BUTTON_NAME = "upgradeWrapper";
    private OnListingActionListener actionListener;
    /**
     * Kept as the caller's list; getCount and getItem read it on every call.
     */
    private final List<MyListing> itemList;
    private final boolean showEmailLeads;

    public MyListingsAdapter(List<MyListing> items, OnListingActionListener listener, boolean showEmailLeads) {
        itemList = items;
        this.actionListener = listener;
        this.showEmailLeads = showEmailLeads;
    }

    @Override
    public int getCount() {
        return itemList.size();
    }

    /**
     * Returns null when the list is null or position is at or past its size; negative positions
     * are not checked.
     */
    @Override
    public MyListing getItem(int position) {
        if (itemList != null && position < itemList.size()) {
            return itemList.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Standard holder pattern: a new row is inflated and its holder stored as the root's tag,
        // and a recycled row gets its holder back from that tag.
        ViewHolder viewHolder;
        if (convertView == null) {
            RowMyListingBinding binding = RowMyListingBinding.inflate(LayoutInflater.from(parent.getContext()), parent, false);
            viewHolder = new ViewHolder(binding);
            viewHolder.view = binding.getRoot();
            viewHolder.view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // Read once per bind and captured by the listeners below, so they act on the flag value at
        // bind time.
        final boolean isPackageDialogFlow = ResUtil.getInstance().getBoolean(R.bool.redirectToWebsitePAA);
        Context context = viewHolder.view.getContext();
        context.getResources();
        RowMyListingBinding binding = viewHolder.binding;
        // Everything optional starts hidden, and each status branch re-shows only what applies;
        // without this a reused row could keep another listing's buttons.
        binding.upgradeWrapper.setVisibility(View.GONE);
        binding.editButtonWrapper.setVisibility(View.GONE);
        binding.renewButtonWrapper.setVisibility(View.GONE);
        binding.deleteButton.setVisibility(View.GONE);
        binding.listingFrame.setBackgroundResource(R.drawable.paa_package_section);

        binding.leads.setVisibility(View.GONE);
        binding.emails.setVisibility(View.GONE);
        binding.dateText.setVisibility(View.GONE);
        binding.daysLeft.setVisibility(View.GONE);

        // In redirect mode the URL resource is looked up by name at runtime, and in a dev
        // environment every "www" in it becomes "qa.dev"; otherwise the listing is sent to the
        // listener.
        final View.OnClickListener editBtnListener = view -> {
            if (isPackageDialogFlow) {
                int myTraderUrlId = ResUtil.getInstance().
                        getIdentifier("mytrader_url", "string", ResUtil.getInstance().getPackageName());
                String myTraderUrl = ResUtil.getInstance().getString(myTraderUrlId);

                if (BuildConfigUtils.isDevEnvironment()) {
                    myTraderUrl = myTraderUrl.replace("www","qa.dev");
                }

                // We want to show a modal dialog to redirect to website
                new PaaLandingActivity.PaaRedirectDialog(context, myTraderUrl, "MYT_EDIT");
            } else {
                // getItem is called at click time, so the listener gets whatever item is at this
                // position then.
                actionListener.editListing(getItem(position));
            }
        };

        // The listener gets both the position and the item, read at click time.
        final View.OnClickListener deleteBtnListener = view -> {
            actionListener.deleteListing(position, getItem(position));
        };

        // Shared by the renew button, the upgrade wrapper and the renew wrapper. In redirect mode
        // the listing id is formatted into the upgrade URL string.
        final View.OnClickListener upgradeBtnListener = view -> {
            if (isPackageDialogFlow) {
                int myTraderUrlId = ResUtil.getInstance().
                        getIdentifier("mytrader_listing_upgrade_url", "string", ResUtil.getInstance().getPackageName());

                String myTraderUrl = ResUtil.getInstance().getString(myTraderUrlId, getItem(position).getId());

                if (BuildConfigUtils.isDevEnvironment()) {
                    myTraderUrl = myTraderUrl.replace("www","qa.dev");
                }

                // We want to show a modal dialog to redirect to website
                if (view.getResources().getResourceName(view.getId()).contains(UPGRADE_BUTTON_NAME)) {
                    new PaaLandingActivity.PaaRedirectDialog(context, myTraderUrl, "MYT_UPGRADE");
                } else {
                    // renew is similar
                    new PaaLandingActivity.PaaRedirectDialog(context, myTraderUrl, "MYT_RENEW");
                }
            } else {
                // Without redirect, upgrade and renew both go to upgradeListing with the position.
                actionListener.upgradeListing(position);
            }
        };

        // Rendering below uses this item, while the click listeners read getItem again when
        // clicked.
        MyListing item = getItem(position);

        // Taps on the image open the listing only for status "A"; other statuses ignore the tap.
        binding.imageView.setOnClickListener(view -> {
            // only go to details if active
            if (item.getStatus().equals(A_STATUS)) {
                actionListener.loadMyListing(getItem(position));
            }
        });

        // A null photo URL shows the placeholder image, which also replaces any image left from a
        // recycled row.
        if (item.getPhotoUrl() != null) {
            ImageLoader.with(context).load(binding.imageView, item.getPhotoUrl(), "small");
        } else {
            binding.imageView.setImageResource(R.drawable.imagecomingsoon);
        }

        binding.title.setText(item.getYearMakeModel());
        // A null price sets empty text rather than leaving the previous row's price.
        if (item.getPrice() != null) {
            binding.price.setText(item.getFormattedPrice());
        } else {
            binding.price.setText("");
        }

        binding.editButton.setOnClickListener(editBtnListener);
        binding.renewButton.setOnClickListener(upgradeBtnListener);
        binding.deleteButton.setOnClickListener(deleteBtnListener);

        // hide the vin report button by default
        binding.vinReportButton.setVisibility(View.GONE);
        // Clearing the tag makes a VIN request still pending from this row's previous listing fail
        // its tag check, so its button is not shown here.
        binding.vinReportButton.setTag(null);

        // make vin data call if we need it
        if (!item.getStatus().equals(M_STATUS) && hasVinReport(item, context)) {
            fetchVinReport(binding, item.getVin());
        }

        // The last order, at index len - 1, is used throughout as the listing's current package;
        // len is 0 when there are no orders.
        int len = item.getOrders().size();
        String statusDisplay;
        switch (item.getStatus()) {
            case A_STATUS:
                binding.status.setTextColor(ContextCompat.getColor(context, R.color.paa_status_active_text));
                binding.packageName.setVisibility(View.GONE);

                // check to see if we can upgrade the listing
                if (len > 0 && isUpgradable(context, item.getOrders().get(len-1).getProgramName())) {
                    binding.editButtonWrapper.setVisibility(View.VISIBLE);
                    binding.editButtonWrapper.setOnClickListener(editBtnListener);
                    binding.upgradeWrapper.setVisibility(View.VISIBLE);
                    binding.upgradeWrapper.setOnClickListener(upgradeBtnListener);
                    binding.deleteButton.setVisibility(View.VISIBLE);
                } else {
                    binding.editButtonWrapper.setVisibility(View.VISIBLE);
                    binding.editButtonWrapper.setOnClickListener(editBtnListener);
                }

                binding.listingFrame.setBackgroundResource(R.drawable.mytrader_active_listing);
                statusDisplay = ACTIVE_STATUS;
                break;
            case M_STATUS:
                binding.status.setTextColor(ContextCompat.getColor(context, R.color.paa_status_draft_text));
                binding.leads.setVisibility(View.GONE);
                binding.editButtonWrapper.setVisibility(View.VISIBLE);
                binding.editButtonWrapper.setOnClickListener(editBtnListener);
                binding.deleteButton.setVisibility(View.VISIBLE);
                statusDisplay = DRAFT_STATUS;
                break;
            // Pending uses INVISIBLE, not GONE, so edit and delete keep their space in the layout
            // but cannot be seen or tapped.
            case P_STATUS:
                binding.status.setTextColor(ContextCompat.getColor(context, R.color.paa_status_active_text));
                binding.leads.setVisibility(View.GONE);
                binding.editButtonWrapper.setVisibility(View.INVISIBLE);
                binding.deleteButton.setVisibility(View.INVISIBLE);
                statusDisplay = PENDING_STATUS;
                break;
            // In the RV realm, renew shows only when the last order's price parses above zero, so
            // "0.00" gives no renew button and "19.99" shows it. Other realms always show renew.
            default:
                binding.status.setTextColor(ContextCompat.getColor(context, R.color.paa_status_expired_text));
                binding.packageName.setVisibility(View.GONE);
                if (BuildConfigUtils.isRVRealm()) {
                    // check last order
                    if (len > 0 && Double.parseDouble(item.getOrders().get(len - 1).getPrice()) > 0) {
                        binding.renewButtonWrapper.setVisibility(View.VISIBLE);
                        binding.renewButtonWrapper.setOnClickListener(upgradeBtnListener);
                    }
                } else {
                    binding.renewButtonWrapper.setVisibility(View.VISIBLE);
                    binding.renewButtonWrapper.setOnClickListener(upgradeBtnListener);
                }

                binding.deleteButton.setVisibility(View.VISIBLE);
                statusDisplay = EXPIRED_STATUS;
        }
        binding.status.setText(statusDisplay);
        // Re-applies bold on top of the current typeface.
        binding.status.setTypeface(binding.status.getTypeface(), Typeface.BOLD);

        // Drafts and pending listings show a start date; createDate is treated as seconds and
        // multiplied by 1000L to get milliseconds in long arithmetic.
        if (item.getStatus().equals(M_STATUS) || item.getStatus().equals(P_STATUS)) {
            Date startedDate = new Date(item.getCreateDate() * 1000L);
            // Pattern gives the short month name, a literal period, an unpadded day and a
            // four-digit year, in the US locale whatever the device locale.
            SimpleDateFormat sdf = new SimpleDateFormat("MMM. d, yyyy", Locale.US);
            binding.dateText.setText("Started: " + sdf.format(startedDate));
            binding.dateText.setVisibility(View.VISIBLE);

            if (item.getStatus().equals(M_STATUS)) {
                // A draft's package comes from its active order. A price above zero shows the
                // display name plus " Package", zero shows the basic name, and no order or package
                // shows the no-package text.
                if (item.getActiveOrder() != null && item.getActiveOrder().getPackage() != null) {
                    if (item.getActiveOrder().getPackage().getPrice() > 0) {
                        binding.packageName.setText(PaaUtils.getPackageNameForDisplay(item.getActiveOrder().getPackage().getPackageId()) + " Package");
                    } else {
                        binding.packageName.setText(context.getString(R.string.basic_package_name));
                    }
                } else {
                    binding.packageName.setText(R.string.no_package_selected_text);
                }
                binding.packageName.setVisibility(View.VISIBLE);
            } else if (item.getStatus().equals(P_STATUS)) { // pending
                // A pending listing uses the last order's price string and program id instead of
                // the active order.
                if (len > 0 && Double.parseDouble(item.getOrders().get(len-1).getPrice()) > 0) {
                    binding.packageName.setText(PaaUtils.getPackageNameForDisplay(item.getOrders().get(len-1).getProgramId()) + " Package");
                } else {
                    binding.packageName.setText(context.getString(R.string.basic_package_name));
                }
                binding.packageName.setVisibility(View.VISIBLE);
            }
        } else {
            if (item.getStatus().equals(A_STATUS)) {
                // show days left
                Date offlineDate = new Date(item.getOfflineDate() * 1000L);
                Date now = new Date();
                // An offline date already past shows 0 days left. DAYS.convert truncates, so
                // 2.9 days shows "2 days left".
                long differenceInMillies = Math.max(0, offlineDate.getTime() - now.getTime());
                String daysLeftText = TimeUnit.DAYS.convert(differenceInMillies, TimeUnit.MILLISECONDS) + " days left";
                binding.daysLeft.setText(daysLeftText);
                binding.daysLeft.setVisibility(View.VISIBLE);
            } else {
                // hide date text
                binding.dateText.setVisibility(View.GONE);
            }
            // Active and expired listings show the leads block with the page view count.
            binding.leads.setVisibility(View.VISIBLE);
            binding.views.setText("" + item.getPageViews());

            // The email link is reset before the check, so a reused row loses the previous item's
            // link. It is shown only when showEmailLeads is true and there is at least one email
            // lead.
            binding.emails.setVisibility(View.GONE);
            binding.emails.setOnClickListener(null);
            if (showEmailLeads && item.getEmailLeads() > 0) {
                binding.emails.setText("Emails (" + item.getEmailLeads() + ")");
                binding.emails.setVisibility(View.VISIBLE);
                binding.emails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        actionListener.showEmails(getItem(position));
                    }
                });
            }
        }

        // The photo limit is appended only when it is above zero and below the unlimited
        // threshold: 3 photos with a limit of 10 show "3/10", while a limit of 0 or one at the
        // threshold shows just "3".
        String photoText = String.valueOf(item.getPhotoCount());
        if ((item.getMaxPhotoCount() > 0) && (item.getMaxPhotoCount() < ResUtil.getInstance().getInteger(R.integer.paa_unlimited_photo_number))) {
            photoText += "/" + item.getMaxPhotoCount();
        }

        binding.photos.setText(photoText);
        binding.videos.setText(String.valueOf(item.getVideoCount()));
        StringUtils.setFontAwesome(context, binding.viewListingIcon, "solid");

        return viewHolder.view;
    }

    /**
     * True only when there is at least one order, the last order's program name contains the
     * fourth package name, and the VIN is not null.
     */
    private boolean hasVinReport(MyListing item, Context context) {
        int len = item.getOrders().size();
        return len > 0
                && item.getOrders().get(len-1)
                        .getProgramName().contains(context.getString(R.string.package_four_name))
                && item.getVin() != null;
    }

    /**
     * Shows the VIN report button and sets it to pass this URL to showVinReport when tapped.
     */
    private void showVinReportButton(RowMyListingBinding binding, String url) {
        binding.vinReportButton.setOnClickListener(v -> showVinReport(url));
        binding.vinReportButton.setVisibility(View.VISIBLE);
    }

    /**
     * The VIN is stored as the button tag before the request. The request runs on the IO scheduler
     * and its result arrives on the main thread. By then the row may be bound to another listing,
     * so the button is shown only if the tag still equals this VIN. Errors leave the button
     * hidden.
     */
    private void fetchVinReport(RowMyListingBinding binding, String vin) {
        binding.vinReportButton.setTag(vin);
        TraderApp.get(binding.getRoot().getContext())
                .getTraderApiService().getVinData(vin)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(res -> {
                    // show vin info
                    if (vin.equals(binding.vinReportButton.getTag())) {
                        showVinReportButton(binding, res.getVinReportUrl());
                    }
                }, error -> {
                    // do nothing
                });
    }

    /**
     * Upgradable means not already at the top package. With a fourth package the last program must
     * not contain the fourth name; without one it must not contain the third name. For example,
     * with four packages, a program named for the third package is upgradable.
     */
    private boolean isUpgradable(Context context, String programName) {
        return (PaaUtils.hasFourthPackage(context)
                && !programName.contains(context.getString(R.string.package_four_name)))
                || (!PaaUtils.hasFourthPackage(context)
                && !programName.contains(context.getString(R.string.package_three_name)));
    }

    /**
     * Stored as the tag of the row's root view so recycled rows reuse the same binding.
     */
    private static class ViewHolder {
        private View view;
        private RowMyListingBinding binding;

        ViewHolder(RowMyListingBinding binding) {
            this.view = binding.getRoot();
            this.binding = binding;
        }
    }

    /**
     * Required by EditTextImeBackListener; the adapter takes no action on an IME back event.
     */
    @Override
    public void onImeBack(EditTextBackEvent editTextBackEvent, String trim) {
        // do nothing
    }

    /**
     * Forwards the report URL to the action listener; also the target of the VIN report button's
     * click.
     */
    public void showVinReport(String url) {
        actionListener.showVinReport(url);
    }
}
