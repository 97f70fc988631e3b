/*
 * Holds the answer of the signed-in user's account lookup, which Gson fills from JSON by field
 * name. The fields are private and have no setters, so callers read the nested contact details
 * only through the getters.
 */
package com.OBRERIO.traderonline.data.nebulous;

import com.google.gson.annotations.SerializedName;

/**
 * The signed-in user's account: {"customerAccount": {...}}; customerAccount is null when the
 * service knows no signed-in user. JSON names are camelCase.
 */
public class CustomerAccountInfo {
    /**
     * The explicit name pins the JSON key "customerAccount" even if the Gson instance uses a
     * naming policy that would rename fields.
     */
    @SerializedName("customerAccount")
    private CustomerAccount customerAccount;

    public CustomerAccountInfo() {
    }

    public CustomerAccountInfo(CustomerAccount customerAccount) {
        this.customerAccount = customerAccount;
    }

    /**
     * Returns null when no signed-in user is known, so check it before reading any contact field.
     */
    public CustomerAccount getCustomerAccount() {
        return customerAccount;
    }

    /** The account's contact details; stateCode is the two-letter state, e.g. "PA". */
    public static class CustomerAccount {
        private String id;
        private String email;
        /**
         * firstName, lastName and stateCode have pinned keys, while the other fields are matched
         * by their plain field names.
         */
        @SerializedName("firstName")
        private String firstName;
        @SerializedName("lastName")
        private String lastName;
        private String address1;
        private String address2;
        private String city;
        @SerializedName("stateCode")
        private String stateCode;
        private String zip;
        private String phone;

        public CustomerAccount() {
        }

        /**
         * Each getter returns null for a key the JSON left out.
         */
        public String getId() {
            return id;
        }

        public String getEmail() {
            return email;
        }

        public String getFirstName() {
            return firstName;
        }

        public String getLastName() {
            return lastName;
        }

        public String getAddress1() {
            return address1;
        }

        public String getAddress2() {
            return address2;
        }

        public String getCity() {
            return city;
        }

        public String getStateCode() {
            return stateCode;
        }

        public String getZip() {
            return zip;
        }

        public String getPhone() {
            return phone;
        }
    }
}
