package com.OBRERIO.traderonline.data.traderservice;

import com.google.gson.annotations.SerializedName;

/**
 * The data of a sent reply: {"result": {"fraudStatus": "true", "fraudReason": "..."}}.
 * fraudStatus is text; only "true" (any case) means the reply was held as fraud.
 */
public class SendReplyData {
    private Result result;

    public SendReplyData() {
    }

    public SendReplyData(Result result) {
        this.result = result;
    }

    public Result getResult() {
        return result;
    }

    public static class Result {
        @SerializedName("fraudStatus")
        private String fraudStatus;
        @SerializedName("fraudReason")
        private String fraudReason;

        public Result() {
        }

        public Result(String fraudStatus, String fraudReason) {
            this.fraudStatus = fraudStatus;
            this.fraudReason = fraudReason;
        }

        public String getFraudStatus() {
            return fraudStatus;
        }

        public String getFraudReason() {
            return fraudReason;
        }
    }
}
