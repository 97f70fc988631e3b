package com.OBRERIO.traderonline.data.model;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

/**
 * The listing a Qualtrics survey is shown on, which the survey receives as URL parameters.
 */
public class QualtricsSurvey {
    public static final String PARAM_AD_ID = "adId";
    public static final String PARAM_SELLER_TYPE = "sellerType";
    public static final String PARAM_AD_URL = "adUrl";

    private final long adId;
    /** 0 for a dealer, 1 for a private seller (as in {@link VehicleModel#getSellerType()}). */
    private final int sellerType;
    private final String adUrl;

    public QualtricsSurvey(long adId, int sellerType, String adUrl) {
        this.adId = adId;
        this.sellerType = sellerType;
        this.adUrl = adUrl;
    }

    public long getAdId() {
        return adId;
    }

    public int getSellerType() {
        return sellerType;
    }

    public String getAdUrl() {
        return adUrl;
    }

    /**
     * The survey URL with the listing appended as query parameters: adId, sellerType ("dealer" or
     * "private") and, when known, adUrl (URL-encoded). A null survey URL gives null.
     */
    public String createQualtricsSurveyUrl(String surveyUrl) {
        if (surveyUrl == null) {
            return null;
        }
        StringBuilder url = new StringBuilder(surveyUrl);
        char separator = surveyUrl.contains("?") ? '&' : '?';
        url.append(separator).append(PARAM_AD_ID).append('=').append(adId);
        url.append('&').append(PARAM_SELLER_TYPE).append('=').append(sellerType == 1 ? "private" : "dealer");
        if (adUrl != null && !adUrl.isEmpty()) {
            url.append('&').append(PARAM_AD_URL).append('=').append(encode(adUrl));
        }
        return url.toString();
    }

    private static String encode(String value) {
        try {
            return URLEncoder.encode(value, "UTF-8");
        } catch (UnsupportedEncodingException e) {
            return value;
        }
    }
}
