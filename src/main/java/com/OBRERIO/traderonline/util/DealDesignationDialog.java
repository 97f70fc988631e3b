/*
 * Shows a dialog that places a vehicle in one of three price bands (great, good or fair), using
 * either its nationwide or its local deal-designation entry. Two link labels switch between the
 * views: each click first hides every band title and price and shrinks every colour bar, then
 * finds the chosen band's views by joining "title_", "price_", "colorbar_" or "circle_filled_"
 * with the normalized designation word. The constructor wires the listeners, picks the first view
 * by running one link's click handler, and calls show() itself, so building the object is enough
 * to display it. statsType holds the current view and is read later by the feedback email subject.
 */
package com.OBRERIO.traderonline.util;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.net.Uri;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TableRow;
import android.widget.TextView;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.core.content.ContextCompat;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.data.model.RemoteVehicleModel;
import com.OBRERIO.traderonline.data.model.VehicleModel;

import java.text.DecimalFormat;
import java.util.List;

public class DealDesignationDialog extends Dialog {

    /**
     * Band rows for the three designations; resetPopup hides or shrinks all of them before the
     * selected band is shown again.
     */
    private TextView titleGood, titleGreat, titleFair;
    private TextView colorbarGreat  , colorbarGood, colorbarFair;
    private TextView priceGreat, priceGood, priceFair;

    /**
     * Kept for resource, colour and identifier lookups and for starting the email chooser.
     */
    private Context context;
    /**
     * Either "Nationwide" or "Local", set by the link handlers; it is null until the first handler
     * runs, which the constructor makes happen before show().
     */
    private String statsType;

    public DealDesignationDialog(Context context, VehicleModel vm, boolean isPurchased) {
        super(context);
        this.context = context;
        LayoutInflater inflater = LayoutInflater.from(context);
        @SuppressLint("InflateParams") final View v = inflater.inflate(R.layout.popup_dialog_deal_designation, null);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.popup_dialog_deal_designation);

        TextView nationwideLink = findViewById(R.id.nationwide);
        final TextView dividerPipe = findViewById(R.id.divider_pipe);
        TextView localLink = findViewById(R.id.local);
        TextView dealIndicator = findViewById(R.id.deal_indicator);
        final TextView averagePrice = findViewById(R.id.average_price);
        final TextView localText = findViewById(R.id.local_text);

        titleGood = findViewById(R.id.title_good);
        titleGreat = findViewById(R.id.title_great);
        titleFair = findViewById(R.id.title_fair);
        colorbarGreat = findViewById(R.id.colorbar_great);
        colorbarGood = findViewById(R.id.colorbar_good);
        colorbarFair = findViewById(R.id.colorbar_fair);
        priceGreat = findViewById(R.id.price_great);
        priceGood = findViewById(R.id.price_good);
        priceFair = findViewById(R.id.price_fair);



        // Selecting nationwide disables this link and paints it black to mark it as current, then
        // either re-enables the local link or hides it and the divider when no usable local
        // designation exists.
        nationwideLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                statsType = "Nationwide";
                nationwideLink.setTextColor(Color.BLACK);
                nationwideLink.setEnabled(false);

                if(getDealDesignationText(vm.getDealDesignation(), "local") != null) {
                    localLink.setTextColor(ContextCompat.getColor(context, R.color.link_blue));
                    localLink.setEnabled(true);
                }else {
                    localLink.setVisibility(View.GONE);
                    dividerPipe.setVisibility(View.GONE);
                }

                String designationText = getDealDesignationText(vm.getDealDesignation(), "nationwide");
                setDealDesignationAveragePrice(vm.getDealDesignation(), averagePrice, "nationwide");
                resetPopup();
                // Band views are filled only when the nationwide entry maps to great, good or
                // fair; otherwise every band stays hidden after resetPopup.
                if (designationText != null) {
                    setTitle(designationText);
                    setPrice(designationText, vm);
                    setSelectedColorbar(designationText);
                    setAverageColorDot(designationText, dealIndicator);
                }
                // The radius caption applies only to local statistics.
                localText.setVisibility(View.GONE);
            }
        });

        localLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Mirror of the nationwide handler, with the two links swapped.
                statsType = "Local";

                localLink.setTextColor(Color.BLACK);
                localLink.setEnabled(false);

                if(getDealDesignationText(vm.getDealDesignation(), "nationwide") != null) {
                    nationwideLink.setTextColor(ContextCompat.getColor(context, R.color.link_blue));
                    nationwideLink.setEnabled(true);
                }else {
                    nationwideLink.setVisibility(View.GONE);
                    dividerPipe.setVisibility(View.GONE);
                }

                String designationText = getDealDesignationText(vm.getDealDesignation(), "local");
                setDealDesignationAveragePrice(vm.getDealDesignation(), averagePrice, "local");
                resetPopup();
                setTitle(designationText);
                setPrice(designationText, vm);
                setSelectedColorbar(designationText);
                setAverageColorDot(designationText, dealIndicator);

                // For example, a city of Austin and a state of TX give "within 300 miles of
                // Austin, TX".
                String localStatsText = "within 300 miles of "+vm.getCity()+", "+
                        vm.getState();
                localText.setText(localStatsText);
                localText.setVisibility(View.VISIBLE);
            }
        });


        // performClick runs the chosen handler at once, so the first view is drawn before show().
        // Local opens first only when isPurchased is set and a local designation exists; every
        // other case opens nationwide.
        if(isPurchased && getDealDesignationText(vm.getDealDesignation(), "local") != null) {
            localLink.performClick();
        }else {
            nationwideLink.performClick();
        }

        TextView feedbackLink = findViewById(R.id.feedbackLink);
        feedbackLink.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String[] TO = {context.getResources().getString(R.string.feedback_email)};
                // ACTION_SENDTO with a bare "mailto:" URI limits the chooser to email apps; the
                // address comes from a string resource and the subject names the view that is
                // showing.
                Intent emailIntent = new Intent(Intent.ACTION_SENDTO);
                emailIntent.setData(Uri.parse("mailto:"));
                emailIntent.putExtra(Intent.EXTRA_EMAIL, TO);
                emailIntent.putExtra(Intent.EXTRA_SUBJECT, "Deal Designation Feedback - "+statsType);
                emailIntent.putExtra(Intent.EXTRA_TEXT, "\n\n\n\n\n\n\n\n\n\nAndroid Version: 26.18.1");
                context.startActivity(Intent.createChooser(emailIntent, "Send mail..."));
            }
        });

        // Window placement is applied when the dialog appears: anchored to the top and pushed down
        // 150 pixels, with the transparent background then replaced by the rounded gray drawable.
        this.setOnShowListener(new OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                Window window = ((Dialog) dialog).getWindow();
                WindowManager.LayoutParams wl = window.getAttributes();
                wl.gravity = Gravity.TOP;
                wl.y = 150;
                window.setAttributes(wl);
                ColorDrawable crazyColors = new ColorDrawable(Color.TRANSPARENT);
                window.setBackgroundDrawable(crazyColors);
                window.setBackgroundDrawableResource(R.drawable.rounded_dialog_background_gray);
            }
        });

        show();
    }

    /**
     * Looks up the view id by name, so "great" resolves to title_great; the word must match one of
     * the three layout ids.
     */
    private void setTitle(String title) {
        String titleString = "title_"+title;
        TextView titleLabel =  findViewById(ResUtil.getInstance().getIdentifier(titleString, "id",  ResUtil.getInstance().getPackageName()));
        titleLabel.setVisibility(View.VISIBLE);
    }

    /**
     * The band cell shows the vehicle's own formatted price, not the average price.
     */
    private void setPrice(String price, VehicleModel vm) {
        String titleString = "price_"+price;
        TextView priceLabel =  findViewById(ResUtil.getInstance().getIdentifier(titleString, "id",  ResUtil.getInstance().getPackageName()));
        priceLabel.setText(NumberUtils.formatVehiclePrice(vm));
        priceLabel.setVisibility(View.VISIBLE);
    }

    /**
     * One shared LayoutParams object sets every bar back to the unselected height of 40dp, for
     * example 80 pixels at a density of 2.0.
     */
    private void resetPopup() {
        titleGreat.setVisibility(View.GONE);
        titleGood.setVisibility(View.GONE);
        titleFair.setVisibility(View.GONE);

        priceGreat.setVisibility(View.GONE);
        priceGood.setVisibility(View.GONE);
        priceFair.setVisibility(View.GONE);

        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                40, context.getResources().getDisplayMetrics());
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, height);
        colorbarGreat.setLayoutParams(layoutParams);
        colorbarGood.setLayoutParams(layoutParams);
        colorbarFair.setLayoutParams(layoutParams);
    }

    /**
     * The selected bar is set to 50dp, so it stands 10dp taller than the others.
     */
    private void setSelectedColorbar(String deal) {
        String colorbarString = "colorbar_"+deal;
        TextView colorbar = findViewById(context.getResources().getIdentifier(colorbarString, "id", context.getPackageName()));
        int height = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP,
                50, context.getResources().getDisplayMetrics());
        TableRow.LayoutParams layoutParams = new TableRow.LayoutParams(0, height);
        colorbar.setLayoutParams(layoutParams);
    }

    /**
     * Uses the band word to choose a filled circle drawable as the indicator's background.
     */
    private void setAverageColorDot(String deal, TextView dealIndicator) {
        String colorbarString = "circle_filled_"+deal;
        int colorbarDrawable = context.getResources().getIdentifier(colorbarString, "drawable", context.getPackageName());
        dealIndicator.setBackground(AppCompatResources.getDrawable(getContext(), colorbarDrawable));
    }

    /**
     * Entries whose radius is "-1" count as nationwide and all others as local; if several share a
     * kind, the last one in the list wins. The text is normalized by removing "Deal", trimming and
     * lowercasing, so "Great Deal" becomes "great". It returns null when the requested kind is
     * absent or the text contains none of the three band words.
     */
    private String getDealDesignationText(List<RemoteVehicleModel.DealDesignation> list, String type) {
        RemoteVehicleModel.DealDesignation localDeal = null;
        RemoteVehicleModel.DealDesignation nationalDeal = null;
        for(RemoteVehicleModel.DealDesignation obj : list) {
            if(obj.getRadius().equals("-1")) {
                nationalDeal = obj;
            }else {
                localDeal = obj;
            }
        }

        String designation = "";
        if(type.equals("local") && localDeal != null) {
            designation = localDeal.getDesignation();
        }else if(type.equals("nationwide") && nationalDeal != null){
            designation = nationalDeal.getDesignation();
        }else {
            return null;
        }
        designation = designation.replace("Deal", "").trim().toLowerCase();
        return  (designation.contains("great") || designation.contains("good") || designation.contains("fair")) ? designation : null;
    }

    /**
     * Splits entries the same way as getDealDesignationText. Local prices are used only when
     * requested and present; otherwise the nationwide entry is used for either type, and 0.0 if
     * neither exists.
     */
    private void setDealDesignationAveragePrice(List<RemoteVehicleModel.DealDesignation> list, TextView textView, String type) {
        RemoteVehicleModel.DealDesignation localDeal = null;
        RemoteVehicleModel.DealDesignation nationalDeal = null;
        for(RemoteVehicleModel.DealDesignation obj : list) {
            if(obj.getRadius().equals("-1")) {
                nationalDeal = obj;
            }else {
                localDeal = obj;
            }
        }

        double avgPrice;
        if(type.equals("local") && localDeal != null) {
            avgPrice = Double.parseDouble(localDeal.getAveragePrice());
        }else if(nationalDeal != null){
            avgPrice = Double.parseDouble(nationalDeal.getAveragePrice());
        }else{
            avgPrice = 0.0;
        }
        // For example, 23456.5 prints as "$23,456.50", while 0.0 prints as "$.00" because the
        // pattern requires no integer digit.
        DecimalFormat format = new DecimalFormat("#,###,###.00");

        textView.setText("$"+format.format(avgPrice));
    }
}
