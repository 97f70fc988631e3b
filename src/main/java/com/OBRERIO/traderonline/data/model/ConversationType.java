package com.OBRERIO.traderonline.data.model;

/**
 * Who the user is in an inbox conversation: the seller of the listing, or a buyer writing to a
 * dealer or to a private seller.
 */
public enum ConversationType {
    Seller,
    BuyerDealer,
    BuyerPrivateSeller
}
