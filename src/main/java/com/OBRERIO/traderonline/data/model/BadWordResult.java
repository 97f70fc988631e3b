package com.OBRERIO.traderonline.data.model;

import java.util.ArrayList;
import java.util.List;

/**
 * The words of a checked text that may not be sent; empty when the text is fine.
 */
public class BadWordResult {
    private List<BadWord> result = new ArrayList<>();

    public BadWordResult() {
    }

    public List<BadWord> getResult() {
        if (result == null) {
            result = new ArrayList<>();
        }
        return result;
    }

    public void setResult(List<BadWord> result) {
        this.result = result;
    }

    /** A word of the checked text that may not be sent. */
    public static class BadWord {
        private String word;

        public BadWord() {
        }

        public BadWord(String word) {
            this.word = word;
        }

        public String getWord() {
            return word;
        }

        public void setWord(String word) {
            this.word = word;
        }
    }
}
