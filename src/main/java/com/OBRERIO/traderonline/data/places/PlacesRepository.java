package com.OBRERIO.traderonline.data.places;

import com.OBRERIO.traderonline.data.model.PlaceResults;

import io.reactivex.Single;

/**
 * Dealer look-ups on the Places service: find a dealer's place, then its rating, reviews or
 * opening hours. Each Single runs its request when subscribed, on the subscribing thread. The
 * service reports its own failures in {@link PlaceResults#getStatus()} ("OK" on success).
 */
public interface PlacesRepository {

    /**
     * The places matching a text ("textquery", e.g. a dealer's name and address) or a phone
     * number ("phonenumber"), best first, each with its place id, name and address.
     */
    Single<PlaceResults> getPlaces(String input, String inputType);

    /**
     * One place's details in {@link PlaceResults#getResult()}, with only the given fields, a
     * comma-joined list such as "opening_hours" or "rating,review,user_ratings_total,business_status".
     */
    Single<PlaceResults> getPlace(String placeId, String fields);
}
