package com.OBRERIO.traderonline.data.places;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * The API key sent with every Places request.
 */
@Singleton
public class PlacesApiKeyProvider {

    private static final String PLACES_API_KEY = "YOUR_PLACES_API_KEY";

    @Inject
    public PlacesApiKeyProvider() {
    }

    public String getApiKey() {
        return PLACES_API_KEY;
    }
}
