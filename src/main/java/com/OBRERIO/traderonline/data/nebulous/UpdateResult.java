package com.OBRERIO.traderonline.data.nebulous;

/**
 * The answer to a change: {"success": true}.
 */
public class UpdateResult {
    private boolean success;

    public UpdateResult() {
    }

    public boolean getSuccess() {
        return success;
    }
}
