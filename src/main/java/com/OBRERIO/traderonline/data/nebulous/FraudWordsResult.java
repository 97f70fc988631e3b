package com.OBRERIO.traderonline.data.nebulous;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

/**
 * Words that mark a message as fraud: {"fraudWords": [...]}.
 */
public class FraudWordsResult {
    @SerializedName("fraudWords")
    private List<String> fraudWords;

    public FraudWordsResult() {
    }

    /** Never null. */
    public List<String> getFraudWords() {
        if (fraudWords == null) {
            fraudWords = new ArrayList<>();
        }
        return fraudWords;
    }
}
