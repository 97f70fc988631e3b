/*
 * Immutable holder of the payment form's price, down payment, yearly rate, term and formatted
 * result, flattened to and rebuilt from a Parcel. writeToParcel and the Parcel constructor must
 * keep the same order and types: three doubles, an int, then a string. CREATOR is what Android
 * calls to rebuild the state from a bundle.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.estimatepayment;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * The payment estimate form's inputs and result, kept when the form is closed so it reopens the
 * same (it travels in a bottom sheet's arguments).
 */
public class EstimatePaymentUiState implements Parcelable {

    private final double price;
    private final double downPayment;
    private final double interestRate;
    /**
     * A count of months, e.g. 60 for a five-year loan.
     */
    private final int termMonths;
    /**
     * May be null, e.g. for a state built before the first calculation; writeString and readString
     * carry null through.
     */
    private final String estimatedPayment;

    /**
     * @param interestRate yearly rate in percent, e.g. 7.5
     * @param estimatedPayment the monthly payment, formatted
     */
    public EstimatePaymentUiState(double price, double downPayment, double interestRate, int termMonths,
                                  String estimatedPayment) {
        this.price = price;
        this.downPayment = downPayment;
        this.interestRate = interestRate;
        this.termMonths = termMonths;
        this.estimatedPayment = estimatedPayment;
    }

    /**
     * Reads in exactly the order writeToParcel writes; swapping two of the doubles would silently
     * mix up their values.
     */
    protected EstimatePaymentUiState(Parcel in) {
        price = in.readDouble();
        downPayment = in.readDouble();
        interestRate = in.readDouble();
        termMonths = in.readInt();
        estimatedPayment = in.readString();
    }

    public double getPrice() {
        return price;
    }

    public double getDownPayment() {
        return downPayment;
    }

    public double getInterestRate() {
        return interestRate;
    }

    public int getTermMonths() {
        return termMonths;
    }

    public String getEstimatedPayment() {
        return estimatedPayment;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeDouble(price);
        dest.writeDouble(downPayment);
        dest.writeDouble(interestRate);
        dest.writeInt(termMonths);
        dest.writeString(estimatedPayment);
    }

    @Override
    public int describeContents() {
        // 0: the state holds no file descriptors.
        return 0;
    }

    public static final Creator<EstimatePaymentUiState> CREATOR = new Creator<EstimatePaymentUiState>() {
        @Override
        public EstimatePaymentUiState createFromParcel(Parcel in) {
            return new EstimatePaymentUiState(in);
        }

        @Override
        public EstimatePaymentUiState[] newArray(int size) {
            // Used by Android when a whole array of states is unparceled.
            return new EstimatePaymentUiState[size];
        }
    };
}
