package com.OBRERIO.traderonline.data.places;

import com.OBRERIO.traderonline.data.model.PlaceResults;

import io.reactivex.Single;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The Places service through {@link ApiInterface}, every request carrying the key of
 * {@link PlacesApiKeyProvider}.
 */
@Singleton
public class PlacesRepositoryImpl implements PlacesRepository {

    /** What a place search asks for of each candidate. */
    static final String CANDIDATE_FIELDS = "place_id,name,formatted_address";

    private final ApiInterface apiInterface;
    private final PlacesApiKeyProvider apiKeyProvider;

    @Inject
    public PlacesRepositoryImpl(ApiInterface apiInterface, PlacesApiKeyProvider apiKeyProvider) {
        this.apiInterface = apiInterface;
        this.apiKeyProvider = apiKeyProvider;
    }

    @Override
    public Single<PlaceResults> getPlaces(String input, String inputType) {
        return apiInterface.getPlaces(input, inputType, CANDIDATE_FIELDS, apiKeyProvider.getApiKey());
    }

    @Override
    public Single<PlaceResults> getPlace(String placeId, String fields) {
        return apiInterface.getPlaceDetails(placeId, fields, apiKeyProvider.getApiKey());
    }
}
