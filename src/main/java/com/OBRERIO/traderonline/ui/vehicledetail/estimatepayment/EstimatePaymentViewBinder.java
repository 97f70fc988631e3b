package com.OBRERIO.traderonline.ui.vehicledetail.estimatepayment;

import android.content.res.Resources;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.OBRERIO.traderonline.R;
import com.OBRERIO.traderonline.databinding.ComponentEstimatePaymentFormBinding;

import java.text.NumberFormat;
import java.util.Locale;

/**
 * Drives a payment estimate form: the user sets the down payment, the yearly rate and the term,
 * and the monthly payment of the listing's price is worked out again on every change (a fixed-rate
 * loan of price minus down payment, paid monthly) and sent to the listener. The realm's defaults
 * (R.integer.estimate_payment_default_*) fill a new form; a saved state fills it instead.
 */
public class EstimatePaymentViewBinder {

    private final EstimatePaymentResultListener listener;
    private ComponentEstimatePaymentFormBinding form;
    private EstimatePaymentUiState state;
    private boolean filling;

    public EstimatePaymentViewBinder(EstimatePaymentResultListener listener) {
        this.listener = listener;
    }

    /** Fills the form for a listing of this price and starts listening to it. */
    public void attach(ComponentEstimatePaymentFormBinding form, double price) {
        this.form = form;
        if (state == null || state.getPrice() != price) {
            Resources res = form.getRoot().getResources();
            double downPayment = Math.round(price * res.getInteger(R.integer.estimate_payment_default_down_payment_percent) / 100.0);
            state = new EstimatePaymentUiState(price, downPayment,
                    res.getInteger(R.integer.estimate_payment_default_apr),
                    res.getInteger(R.integer.estimate_payment_default_term), null);
        }
        fill();
        TextWatcher watcher = new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                if (!filling) {
                    recalculate();
                }
            }
        };
        form.downPaymentView.addTextChangedListener(watcher);
        form.interestRateView.addTextChangedListener(watcher);
        form.termView.addTextChangedListener(watcher);
        recalculate();
    }

    public EstimatePaymentUiState getEstimatePaymentUiState() {
        return state;
    }

    /** Puts a saved state back into the form (when attached) and reports its payment. */
    public void setEstimatePaymentUiState(EstimatePaymentUiState uiState) {
        if (uiState == null) {
            return;
        }
        state = uiState;
        if (form != null) {
            fill();
            recalculate();
        }
    }

    /** Hides the divider under the form, for a form that is the last thing on its sheet. */
    public void hideBottomDivider() {
        if (form != null) {
            form.bottomDivider.setVisibility(View.GONE);
        }
    }

    private void fill() {
        filling = true;
        form.downPaymentView.setText(plain(state.getDownPayment()));
        form.interestRateView.setText(plain(state.getInterestRate()));
        form.termView.setText(String.valueOf(state.getTermMonths()));
        filling = false;
    }

    private void recalculate() {
        double price = state.getPrice();
        double downPayment = Math.min(read(form.downPaymentView, 0), price);
        double rate = read(form.interestRateView, 0);
        int term = (int) read(form.termView, 0);
        String payment = format(monthlyPayment(price - downPayment, rate, term));
        state = new EstimatePaymentUiState(price, downPayment, rate, term, payment);
        form.estimatedPayment.setText(payment);
        listener.handleEstimatePaymentResult(payment);
    }

    /** The monthly payment of a fixed-rate loan; 0 without a principal or a term. */
    static double monthlyPayment(double principal, double yearlyRatePercent, int months) {
        if (principal <= 0 || months <= 0) {
            return 0;
        }
        double monthlyRate = yearlyRatePercent / 100.0 / 12.0;
        if (monthlyRate == 0) {
            return principal / months;
        }
        return principal * monthlyRate / (1 - Math.pow(1 + monthlyRate, -months));
    }

    private static double read(EditText field, double fallback) {
        try {
            return Double.parseDouble(field.getText().toString().trim());
        } catch (NumberFormatException e) {
            return fallback;
        }
    }

    private static String plain(double value) {
        return value == Math.rint(value) ? String.valueOf((long) value) : String.valueOf(value);
    }

    private static String format(double payment) {
        NumberFormat currency = NumberFormat.getCurrencyInstance(Locale.US);
        currency.setMaximumFractionDigits(0);
        return currency.format(Math.round(payment));
    }
}
