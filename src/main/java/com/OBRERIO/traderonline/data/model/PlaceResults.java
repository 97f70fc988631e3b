/*
 * Maps a Places service answer read with Gson, where every name is the service's snake_case key
 * with no alternate. A search answer fills the candidate list and a details answer fills the
 * single result, so the list is empty and result null unless the answer has those keys; status is
 * plain text and never checked here. Nested Place holds optional business data whose rating and
 * rating count are boxed so absent values stay null, with OpeningHours and Review below it; every
 * list getter replaces a null list with an empty stored one.
 */
package com.OBRERIO.traderonline.data.model;

import com.google.gson.annotations.SerializedName;
import java.util.ArrayList;
import java.util.List;

/**
 * An answer of the Places service (snake_case JSON). A place search fills {@code places} (the
 * candidates, best first); a place details request fills {@code result}. status is "OK" on success,
 * else e.g. "ZERO_RESULTS".
 */
public class PlaceResults {
    private String status;
    /**
     * Read from the JSON key "candidates"; the Java name differs, so only the annotation decides
     * what is read.
     */
    @SerializedName("candidates")
    private List<Place> places = new ArrayList<>();
    /**
     * Null unless the JSON has a "result" object, so a search answer leaves it null.
     */
    private Place result;

    public PlaceResults() {
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public List<Place> getPlaces() {
        // A null list, e.g. from setPlaces(null), is replaced by an empty one and stored, so the
        // first candidate, when present, is at index 0.
        if (places == null) {
            places = new ArrayList<>();
        }
        return places;
    }

    public void setPlaces(List<Place> places) {
        this.places = places;
    }

    public Place getResult() {
        return result;
    }

    public void setResult(Place result) {
        this.result = result;
    }

    /** A place (business) of the Places service, as much of it as was asked for. */
    public static class Place {
        @SerializedName("place_id")
        private String placeId;
        private String name;
        @SerializedName("formatted_address")
        private String formattedAddress;
        /**
         * Boxed so that a place without a rating stays null instead of reading as 0.0; unboxing a
         * null here throws NullPointerException.
         */
        private Double rating;
        /**
         * Boxed for the same reason as rating: null means the count is absent, 0 means the service
         * sent 0.
         */
        @SerializedName("user_ratings_total")
        private Integer userRatingsTotal;
        @SerializedName("business_status")
        private String businessStatus;
        /**
         * Null when the answer omits opening hours.
         */
        @SerializedName("opening_hours")
        private OpeningHours openingHours;
        /**
         * Starts empty, so a place whose JSON has no reviews key gives an empty list.
         */
        private List<Review> reviews = new ArrayList<>();

        public Place() {
        }

        public String getPlaceId() {
            return placeId;
        }

        public void setPlaceId(String placeId) {
            this.placeId = placeId;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getFormattedAddress() {
            return formattedAddress;
        }

        public void setFormattedAddress(String formattedAddress) {
            this.formattedAddress = formattedAddress;
        }

        /** Average rating, 1.0 to 5.0; null when the place has none. */
        public Double getRating() {
            return rating;
        }

        public void setRating(Double rating) {
            this.rating = rating;
        }

        public Integer getUserRatingsTotal() {
            return userRatingsTotal;
        }

        public void setUserRatingsTotal(Integer userRatingsTotal) {
            this.userRatingsTotal = userRatingsTotal;
        }

        public String getBusinessStatus() {
            return businessStatus;
        }

        public void setBusinessStatus(String businessStatus) {
            this.businessStatus = businessStatus;
        }

        public OpeningHours getOpeningHours() {
            return openingHours;
        }

        public void setOpeningHours(OpeningHours openingHours) {
            this.openingHours = openingHours;
        }

        /** Never null. */
        public List<Review> getReviews() {
            if (reviews == null) {
                reviews = new ArrayList<>();
            }
            return reviews;
        }

        public void setReviews(List<Review> reviews) {
            this.reviews = reviews;
        }

        /** Opening hours: whether open now and one line per weekday, e.g. "Monday: 9:00 AM - 6:00 PM". */
        public static class OpeningHours {
            /**
             * Null when unknown; test for null before using it in a condition, as auto-unboxing a
             * null Boolean throws.
             */
            @SerializedName("open_now")
            private Boolean openNow;
            /**
             * Text lines as sent, not parsed into times.
             */
            @SerializedName("weekday_text")
            private List<String> weekdayText = new ArrayList<>();

            public OpeningHours() {
            }

            public Boolean getOpenNow() {
                return openNow;
            }

            public void setOpenNow(Boolean openNow) {
                this.openNow = openNow;
            }

            /** Never null. */
            public List<String> getWeekdayText() {
                if (weekdayText == null) {
                    weekdayText = new ArrayList<>();
                }
                return weekdayText;
            }

            public void setWeekdayText(List<String> weekdayText) {
                this.weekdayText = weekdayText;
            }
        }

        /** A user review of the place. */
        public static class Review {
            @SerializedName("author_name")
            private String authorName;
            /**
             * Read from "profile_photo_url"; the field name drops "photo".
             */
            @SerializedName("profile_photo_url")
            private String profileUrl;
            /** 1 to 5. */
            private int rating;
            /** E.g. "a month ago". */
            @SerializedName("relative_time_description")
            private String relativeTime;
            /**
             * The review body, from the JSON key "text".
             */
            @SerializedName("text")
            private String reviewText;

            public Review() {
            }

            public String getAuthorName() {
                return authorName;
            }

            public void setAuthorName(String authorName) {
                this.authorName = authorName;
            }

            public String getProfileUrl() {
                return profileUrl;
            }

            public void setProfileUrl(String profileUrl) {
                this.profileUrl = profileUrl;
            }

            /**
             * Primitive, unlike the place's rating, so a review without one reads as 0, outside 1
             * to 5.
             */
            public int getRating() {
                return rating;
            }

            public void setRating(int rating) {
                this.rating = rating;
            }

            public String getRelativeTime() {
                return relativeTime;
            }

            public void setRelativeTime(String relativeTime) {
                this.relativeTime = relativeTime;
            }

            public String getReviewText() {
                return reviewText;
            }

            public void setReviewText(String reviewText) {
                this.reviewText = reviewText;
            }
        }
    }
}
