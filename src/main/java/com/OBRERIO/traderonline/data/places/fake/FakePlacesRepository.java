/*
 * getPlaces turns the search text into an id from its lowercased hash and records the name and any
 * address in two concurrent maps. getPlace reads those maps back, so it knows only ids that a
 * subscribed search has already returned. Details come from a Random seeded with the id, and
 * wantedFields and wants trim them to the asked fields. Opening hours come from the fixed HOURS
 * table, checked against the current clock.
 */
package com.OBRERIO.traderonline.data.places.fake;

import android.content.Context;

import com.OBRERIO.traderonline.data.model.PlaceResults;
import com.OBRERIO.traderonline.data.places.PlacesRepository;

import dagger.hilt.android.qualifiers.ApplicationContext;

import io.reactivex.Single;

import java.text.DateFormat;
import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Random;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

import javax.inject.Inject;
import javax.inject.Singleton;

/**
 * Dealer places for the mock environment, made up in memory with the Places service's rules: a
 * search finds one place for any text (or any phone number with digits), named by the text up to
 * its first comma; that place then has details (rating, reviews, status, opening hours) drawn from
 * its id, so they stay the same on every request, and only the asked fields are filled. Ids that no
 * search gave are "NOT_FOUND". Opening hours are worded in the device's 12- or 24-hour format.
 */
@Singleton
public class FakePlacesRepository implements PlacesRepository {

    private static final String STATUS_OK = "OK";
    /**
     * Starts every id a search hands out, but getPlace finds an id only when it is stored in
     * names, so the prefix alone does not make an id known.
     */
    private static final String PLACE_ID_PREFIX = "mock-place-";
    /**
     * Compared with inputType exactly, so case matters: "PhoneNumber" runs as a text search.
     */
    private static final String INPUT_PHONE_NUMBER = "phonenumber";
    /**
     * reviews() draws three distinct names from this list without putting them back, so it must
     * keep at least three entries.
     */
    private static final String[] AUTHORS = {"Maria G.", "James T.", "Linda K.", "Robert S.", "Ana P.", "David W."};
    /**
     * Handed out by review index, so the first review always gets the first entry; the modulo
     * wraps if more reviews than ages are made.
     */
    private static final String[] AGES = {"a week ago", "3 weeks ago", "2 months ago", "5 months ago"};
    /**
     * Drawn at random for each review with replacement, so one place can show the same text twice.
     */
    private static final String[] REVIEWS = {
            "Straightforward buying experience and a fair price. The team had everything ready on pickup day.",
            "Friendly staff who answered every question, even after the sale.",
            "Good selection and honest descriptions. Paperwork took longer than expected.",
            "They walked us through the whole unit before we left. Would buy here again.",
            "Service department fixed a small issue right away at no charge."
    };
    /** Opening and closing hour per weekday, Calendar.SUNDAY (1) to Calendar.SATURDAY (7); null when closed. */
    private static final int[][] HOURS = {null, {9, 18}, {9, 18}, {9, 18}, {9, 18}, {9, 18}, {9, 17}};

    /**
     * Used only to read the device's 12- or 24-hour setting in openingHours().
     */
    private final Context context;
    /** Place id to the name its search gave it. */
    private final Map<String, String> names = new ConcurrentHashMap<>();
    /** Place id to the address its search gave it, when the text had one. */
    private final Map<String, String> addresses = new ConcurrentHashMap<>();

    @Inject
    public FakePlacesRepository(@ApplicationContext Context context) {
        this.context = context;
    }

    @Override
    public Single<PlaceResults> getPlaces(String input, String inputType) {
        // fromCallable defers the work until subscription, so the maps are written only then; a
        // Single that is never subscribed leaves the place unknown to getPlace.
        return Single.fromCallable(() -> {
            PlaceResults results = new PlaceResults();
            // A null input is treated like blank text and ends in INVALID_REQUEST below.
            String text = input == null ? "" : input.trim();
            boolean byPhone = INPUT_PHONE_NUMBER.equals(inputType);
            if (text.isEmpty()) {
                results.setStatus("INVALID_REQUEST");
                return results;
            }
            // A phone search needs at least one digit: "(---)" gives ZERO_RESULTS, while
            // "555-0100" goes on.
            if (byPhone && text.replaceAll("[^0-9]", "").isEmpty()) {
                results.setStatus("ZERO_RESULTS");
                return results;
            }
            int comma = text.indexOf(',');
            // "Smith RV, 12 Main St" gives the name "Smith RV" and the address "12 Main St". A
            // phone search keeps the whole text in the name and never has an address.
            String name = byPhone ? "Dealer at " + text : (comma < 0 ? text : text.substring(0, comma).trim());
            String address = byPhone || comma < 0 ? null : text.substring(comma + 1).trim();
            // The id depends on the lowercased text, so "Smith RV" and "SMITH RV" share one id.
            // Masking with 0xffffffffL reads the hash as unsigned, so a hash of -1 gives
            // "ffffffff" with no minus sign.
            String placeId = PLACE_ID_PREFIX + Long.toHexString(text.toLowerCase(Locale.US).hashCode() & 0xffffffffL);
            // A repeated search replaces the name. A stored address is only ever replaced, never
            // removed, so a later search without a comma keeps the earlier address.
            names.put(placeId, name);
            if (address != null && !address.isEmpty()) {
                addresses.put(placeId, address);
            }

            PlaceResults.Place place = new PlaceResults.Place();
            place.setPlaceId(placeId);
            place.setName(name);
            // Read from the map rather than the local variable, so an address kept from an earlier
            // search of the same id still shows.
            place.setFormattedAddress(addresses.get(placeId));
            List<PlaceResults.Place> places = new ArrayList<>();
            places.add(place);
            results.setPlaces(places);
            results.setStatus(STATUS_OK);
            return results;
        });
    }

    @Override
    public Single<PlaceResults> getPlace(String placeId, String fields) {
        return Single.fromCallable(() -> {
            PlaceResults results = new PlaceResults();
            // Only ids recorded by an earlier getPlaces are found. The null check comes first
            // because ConcurrentHashMap.get throws on a null key.
            String name = placeId == null ? null : names.get(placeId);
            if (name == null) {
                results.setStatus("NOT_FOUND");
                return results;
            }
            Set<String> wanted = wantedFields(fields);
            // The seed is the id's hash, so each request for the same id draws the same numbers.
            // Rating and total are drawn even when not asked for, so reviews() always starts at
            // the same point of the sequence.
            Random random = new Random(placeId.hashCode());
            // nextInt(14) gives 0 to 13, so the rating runs from 3.6 to 4.9 in tenths; a draw of 7
            // gives 4.3.
            double rating = (36 + random.nextInt(14)) / 10.0;
            // Gives between 12 and 391 ratings.
            int ratingsTotal = 12 + random.nextInt(380);

            PlaceResults.Place place = new PlaceResults.Place();
            // When no fields were named, wanted is null and every field below is filled.
            if (wants(wanted, "place_id")) {
                place.setPlaceId(placeId);
            }
            if (wants(wanted, "name")) {
                place.setName(name);
            }
            if (wants(wanted, "formatted_address")) {
                place.setFormattedAddress(addresses.get(placeId));
            }
            if (wants(wanted, "rating")) {
                place.setRating(rating);
            }
            if (wants(wanted, "user_ratings_total")) {
                place.setUserRatingsTotal(ratingsTotal);
            }
            if (wants(wanted, "business_status")) {
                place.setBusinessStatus("OPERATIONAL");
            }
            // The request name is "review"; wantedFields maps it to "reviews", so either name asks
            // for them.
            if (wants(wanted, "reviews")) {
                place.setReviews(reviews(random, rating));
            }
            if (wants(wanted, "opening_hours")) {
                place.setOpeningHours(openingHours());
            }
            results.setResult(place);
            results.setStatus(STATUS_OK);
            return results;
        });
    }

    /** The asked fields, "review" read as "reviews"; null (all fields) when none are named. */
    private static Set<String> wantedFields(String fields) {
        // Only null or whitespace means all fields; a text such as "," splits to nothing and gives
        // an empty set, so no field is filled.
        if (fields == null || fields.trim().isEmpty()) {
            return null;
        }
        Set<String> wanted = new HashSet<>();
        for (String field : fields.split(",")) {
            // Names are trimmed, so "rating, review" matches both fields.
            String name = field.trim();
            wanted.add("review".equals(name) ? "reviews" : name);
        }
        return wanted;
    }

    private static boolean wants(Set<String> wanted, String field) {
        return wanted == null || wanted.contains(field);
    }

    /** Three reviews, each rated within a star of the average. */
    private static List<PlaceResults.Place.Review> reviews(Random random, double rating) {
        List<PlaceResults.Place.Review> reviews = new ArrayList<>();
        // Copied because the list from Arrays.asList cannot shrink; removing from the copy keeps
        // the three authors distinct and leaves AUTHORS untouched.
        List<String> authors = new ArrayList<>(Arrays.asList(AUTHORS));
        for (int i = 0; i < 3; i++) {
            PlaceResults.Place.Review review = new PlaceResults.Place.Review();
            review.setAuthorName(authors.remove(random.nextInt(authors.size())));
            // Rounds the average and shifts it by -1, 0 or +1, then clamps it to 1 to 5: a 4.6
            // average rounds to 5, and a +1 gives 6, which is clamped to 5.
            review.setRating(Math.max(1, Math.min(5, (int) Math.round(rating) + random.nextInt(3) - 1)));
            review.setRelativeTime(AGES[i % AGES.length]);
            review.setReviewText(REVIEWS[random.nextInt(REVIEWS.length)]);
            reviews.add(review);
        }
        return reviews;
    }

    /** One line per weekday, Monday first, and whether the place is open right now. */
    private PlaceResults.Place.OpeningHours openingHours() {
        // Follows the device's 12- or 24-hour setting, so an opening at 9 might read "9:00 AM" or
        // "09:00".
        DateFormat clock = android.text.format.DateFormat.getTimeFormat(context);
        // Day names are English whatever the device locale; the array is indexed by Calendar day
        // constants, so index 0 is not used.
        String[] weekdays = DateFormatSymbols.getInstance(Locale.US).getWeekdays();
        Calendar now = Calendar.getInstance();
        List<String> lines = new ArrayList<>();
        boolean openNow = false;
        for (int i = 0; i < 7; i++) {
            // Maps i = 0 to 6 onto Monday to Sunday: i = 0 gives (2 - 1 + 0) % 7 + 1 = 2 (MONDAY),
            // and i = 6 gives 7 % 7 + 1 = 1 (SUNDAY).
            int day = (Calendar.MONDAY - 1 + i) % 7 + 1;
            // HOURS starts at Sunday at index 0, hence day - 1.
            int[] hours = HOURS[day - 1];
            if (hours == null) {
                lines.add(weekdays[day] + ": Closed");
                continue;
            }
            lines.add(weekdays[day] + ": " + clock.format(at(hours[0]).getTime()) + " \u2013 " + clock.format(at(hours[1]).getTime()));
            // Only today's entry sets openNow; a closed day skips this through continue, so
            // openNow stays false.
            if (now.get(Calendar.DAY_OF_WEEK) == day) {
                int hour = now.get(Calendar.HOUR_OF_DAY);
                // The closing hour is excluded: with hours 9 to 18, 17:59 counts as open and 18:00
                // does not.
                openNow = hour >= hours[0] && hour < hours[1];
            }
        }
        PlaceResults.Place.OpeningHours openingHours = new PlaceResults.Place.OpeningHours();
        openingHours.setOpenNow(openNow);
        openingHours.setWeekdayText(lines);
        return openingHours;
    }

    /**
     * Today's date at the given hour; only the time part is formatted, so the date does not
     * matter.
     */
    private static Calendar at(int hour) {
        Calendar time = Calendar.getInstance();
        time.set(Calendar.HOUR_OF_DAY, hour);
        time.set(Calendar.MINUTE, 0);
        time.set(Calendar.SECOND, 0);
        time.set(Calendar.MILLISECOND, 0);
        return time;
    }
}
