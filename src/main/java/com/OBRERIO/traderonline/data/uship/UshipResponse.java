package com.OBRERIO.traderonline.data.uship;

/**
 * A uShip shipping estimate: {"price": {"value": 1234.5, "currencyType": "USD",
 * "formatted": "$1,234.50"}}. An error answer parses with a null price.
 */
public class UshipResponse {
    private Price price;

    public UshipResponse() {
    }

    public Price getPrice() {
        return price;
    }

    public static class Price {
        private double value;
        private String currencyType;
        private String formatted;

        public Price() {
        }

        public double getValue() {
            return value;
        }

        public String getCurrencyType() {
            return currencyType;
        }

        public String getFormatted() {
            return formatted;
        }
    }
}
