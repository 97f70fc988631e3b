/*
 * Walks the two-step lookup of a dealer through PlacesRepositoryImpl. First, getPlaces finds
 * candidates from free text. Then getPlace loads the details of one candidate, asked for by its
 * place id and limited to the fields named. The repository is built from the module's places API
 * interface and a PlacesApiKeyProvider after TestBackend.get() has run.
 */
package com.OBRERIO.traderonline.data.places;

import com.OBRERIO.traderonline.TraderTestRunner;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.content.Context;
import androidx.test.core.app.ApplicationProvider;
import com.OBRERIO.traderonline.TestBackend;
import com.OBRERIO.traderonline.data.model.PlaceResults;
import com.OBRERIO.traderonline.di.vehicledetail.PlacesDataModule;
import org.junit.Test;
import org.junit.runner.RunWith;

@RunWith(TraderTestRunner.class)
public class PlacesRepositoryImplTest {

    @Test
    public void aDealerIsFoundByNameAndAddressThenItsReviewsAreLoaded() {
        TestBackend.get();
        Context context = ApplicationProvider.getApplicationContext();
        PlacesRepositoryImpl repository = new PlacesRepositoryImpl(
                PlacesDataModule.INSTANCE.providePlacesApiInterface(context), new PlacesApiKeyProvider());

        // The name and full address go in as one string, with "textquery" as the second argument.
        PlaceResults found = repository.getPlaces("Sunshine Marine 1200 Biscayne Blvd Miami FL 33101", "textquery")
                .blockingGet();

        assertEquals("OK", found.getStatus());
        PlaceResults.Place candidate = found.getPlaces().get(0);
        assertEquals("place-9001", candidate.getPlaceId());
        assertEquals("Sunshine Marine", candidate.getName());
        assertEquals("1200 Biscayne Blvd, Miami, FL 33101, USA", candidate.getFormattedAddress());
        assertNull(candidate.getRating()); // a candidate carries only its id, name and address

        // The fields are named in one comma-separated string, and only those come back; opening
        // hours are not among them, so they read as null.
        PlaceResults details = repository.getPlace(candidate.getPlaceId(),
                "rating,review,user_ratings_total,business_status").blockingGet();

        assertEquals("OK", details.getStatus());
        // The rating is a double, so it is compared within 0.001.
        assertEquals(4.6, details.getResult().getRating(), 0.001);
        // getUserRatingsTotal returns a boxed Integer, so the expected value is boxed as well to
        // compare the two as objects.
        assertEquals(Integer.valueOf(212), details.getResult().getUserRatingsTotal());
        assertEquals(2, details.getResult().getReviews().size());
        assertNull(details.getResult().getOpeningHours()); // not asked for
    }
}
