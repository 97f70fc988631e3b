package com.OBRERIO.traderonline.data.places;

import com.OBRERIO.traderonline.data.model.PlaceResults;
import com.OBRERIO.traderonline.di.ApiEndpoints;

import io.reactivex.Single;

import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * The Places service (snake_case JSON), used to show a dealer's rating, reviews and opening
 * hours. Every request carries the key from {@link PlacesApiKeyProvider}.
 */
public interface ApiInterface {

    /** The service's base URL, through {@link ApiEndpoints#base(String)}. */
    String BASE_URL = ApiEndpoints.base("https://places.traderonline.example/place/");

    /**
     * Places matching a text, best first, in {@link PlaceResults#getPlaces()}. inputType is
     * "textquery" (or "phonenumber"); fields is a comma-joined list such as "place_id,name".
     */
    @GET("findplacefromtext/json")
    Single<PlaceResults> getPlaces(@Query("input") String input,
                                   @Query("inputtype") String inputType,
                                   @Query("fields") String fields,
                                   @Query("key") String key);

    /**
     * One place's details in {@link PlaceResults#getResult()}; fields is a comma-joined list such
     * as "opening_hours" or "rating,review,user_ratings_total,business_status".
     */
    @GET("details/json")
    Single<PlaceResults> getPlaceDetails(@Query("place_id") String placeId,
                                         @Query("fields") String fields,
                                         @Query("key") String key);
}
