package com.OBRERIO.traderonline.data.nebulous;

import com.OBRERIO.traderonline.data.model.EmailLead;

import java.util.List;

/**
 * The email leads of a listing: {"result": [...]}.
 */
public class EmailLeadsResult {
    private List<EmailLead> result;

    public EmailLeadsResult() {
    }

    public List<EmailLead> getResult() {
        return result;
    }
}
