package com.OBRERIO.traderonline.data.nebulous;

import com.OBRERIO.traderonline.data.model.AdPackageListResult;
import com.OBRERIO.traderonline.data.model.AutocompleteListResult;
import com.OBRERIO.traderonline.data.model.BadWordResult;
import com.OBRERIO.traderonline.data.model.CoreAuthCheck;
import com.OBRERIO.traderonline.data.model.CustomerStatusResponse;
import com.OBRERIO.traderonline.data.model.Installation;
import com.OBRERIO.traderonline.data.model.Lead;
import com.OBRERIO.traderonline.data.model.LeadReplyInfo;
import com.OBRERIO.traderonline.data.model.LoginRequest;
import com.OBRERIO.traderonline.data.model.LoginResponse;
import com.OBRERIO.traderonline.data.model.MyTraderUser;
import com.OBRERIO.traderonline.data.model.PaaValues;
import com.OBRERIO.traderonline.data.model.PopularityStats;
import com.OBRERIO.traderonline.data.model.SavedListing;
import com.OBRERIO.traderonline.data.model.SingleCustomerListingResult;
import com.google.gson.JsonObject;

import io.reactivex.Single;

import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.DELETE;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.HTTP;
import retrofit2.http.POST;
import retrofit2.http.PUT;
import retrofit2.http.Path;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * The account service ("Nebulous", CommonModule.NEBULOUS_ENDPOINT + R.string.realm_facade_prefix):
 * sign-in and sign-up, the user's saved listings and searches, the user's own listings (place an
 * ad: photos, videos, packages, orders), email leads and push installations. Every call sends
 * the client access token and the signed-in user's token (see {@link NebulousInterceptor}); a 401
 * gets a token refresh through {@link NebulousAuthenticator}.
 * <p>
 * Calls whose answer the callers do not read return the raw {@link ResponseBody}. Calls whose
 * callers look at the status code return the whole {@link Response}. Map bodies that callers
 * build with mixed value types are raw {@link Map}s.
 */
@SuppressWarnings("rawtypes")
public interface NebulousApiService {

    // region account

    /** Signs in with email and password; the body's auth is the user token. */
    @POST("customers/login")
    Single<Response<LoginResponse>> signin(@Body LoginRequest request);

    /** Signs in an already verified email (Google sign-in): {"customerEmail": "..."}. */
    @POST("customers/login/email")
    Single<Response<LoginResponse>> logInCustomer(@Body Map params);

    /**
     * Creates an account: {"customer": {"email1", "password", "firstName", "lastName", "zip",
     * ...}}. A failure carries {"error": {"message": "..."}}.
     */
    @POST("customers")
    Single<Response<MyTraderUser>> signup(@Body JsonObject body);

    /** Sends the password reset email. */
    @FormUrlEncoded
    @POST("customers/password-reset")
    Single<ResponseBody> resetPassword(@Field("email") String email);

    /** The status of the account of an email: "A", "I", "F" or "unknown". */
    @GET("customers/status")
    Single<CustomerStatusResponse> getCustomerAccountStatus(@Query("email") String email);

    /** Sends the signed-in user the link that validates a field of the account: {"field": "password"}. */
    @POST("customers/validate")
    Single<ResponseBody> validateCustomerAccount(@Body Map body);

    /** Whether the signed-in account's password is kept by the core authentication service. */
    @GET("customers/me/core-auth")
    Single<CoreAuthCheck> getCoreAuthStatus();

    /** The signed-in user's account details. */
    @GET("customers/me")
    Single<CustomerAccountInfo> getCustomerAccountInfo();

    // endregion

    // region push installations

    /** Registers this device for push messages (Installation.toMap()); the answer has its id. */
    @POST("installations")
    Single<Response<Installation>> postDeviceInstallation(@Body Map<String, Object> installation);

    /** Updates this device's registration, e.g. its channels. */
    @PUT("installations/{id}")
    Single<Response<Installation>> putDeviceInstallation(@Path("id") String id,
                                                         @Body Map<String, Object> installation);

    // endregion

    // region saved listings and searches

    @GET("customers/me/saved-listings")
    Single<SavedListingsResult> getSavedListings();

    /** Saves a listing to the account; the answer has the saved entry's id. */
    @POST("customers/me/saved-listings")
    Single<MyTraderUser.SaveSingleListingResult> saveListing(@Body SavedListing savedListing);

    /** Removes a saved listing by the saved entry's id (not the listing id). */
    @DELETE("customers/me/saved-listings/{id}")
    Single<ResponseBody> deleteSavedListing(@Path("id") String savedListingId);

    @GET("customers/me/saved-searches")
    Single<SavedSearchesResult> getSavedSearches();

    /** Saves a search (VehicleSearchQuery.createSavedSearchParameters); the answer has its id. */
    @POST("customers/me/saved-searches")
    Single<MyTraderUser.SaveSingleSearchResult> saveSearch(@Body Map<String, String> params);

    /** Changes a saved search's title or email flag. */
    @PUT("customers/me/saved-searches/{id}")
    Single<ResponseBody> updateSearch(@Path("id") String savedSearchId, @Body Map params);

    @DELETE("customers/me/saved-searches/{id}")
    Single<ResponseBody> deleteSavedSearch(@Path("id") String savedSearchId);

    // endregion

    // region public listings

    /**
     * How popular a listing is: {"ad_views_count": 1234, "saved_count": 56}, how many times its
     * detail page was viewed and how many accounts saved it. An unknown listing fails (HTTP 404).
     */
    @GET("listings/{adId}/popularity")
    Single<PopularityStats> getPopularityStats(@Path("adId") String adId);

    // endregion

    // region the user's own listings (place an ad)

    /** The user's listings and drafts; loggedIn is false when the user token is no longer valid. */
    @GET("customers/me/listings")
    Single<MyListingsResult> getMyListings();

    @GET("customers/me/listings/{id}")
    Single<SingleCustomerListingResult> getMyListing(@Path("id") String adId);

    /** Changes the given fields of a listing (by their JSON names). */
    @PUT("customers/me/listings/{id}")
    Single<UpdateResult> updateMyListing(@Path("id") String adId, @Body Map<String, Object> params);

    @DELETE("customers/me/listings/{id}")
    Single<ResponseBody> deleteMyListing(@Path("id") String adId);

    /** Adds a photo, {"adId", "media": base64 JPEG}; the answer lists all the listing's photos. */
    @POST("media/photos")
    Single<PhotoListResult> savePhoto(@Body Map<String, Object> params);

    /** Removes a photo, {"mediaId"}; the answer lists the listing's remaining photos. */
    @HTTP(method = "DELETE", path = "media/photos/{adId}", hasBody = true)
    Single<PhotoListResult> deletePhoto(@Path("adId") String adId, @Body Map params);

    /** Puts the photos in a new order: {"adId", "photoOrder": [mediaId, ...]}. */
    @PUT("media/photos/order")
    Single<ResponseBody> reorderPhotos(@Body Map<String, Object> params);

    /**
     * Sets a listing's video, {"source": "upload", "adId", "videoUrl"}; videoUrl "delete"
     * removes it.
     */
    @POST("media/videos")
    Single<ResponseBody> saveRemoveVideo(@Body Map params);

    /** The values the place-an-ad form offers. */
    @GET("paa/values")
    Single<PaaValues> getPaaValues();

    /** The ad packages on offer. */
    @GET("paa/packages")
    Single<AdPackageListResult> getAdPackages();

    /** Average prices for a year, make, model and (optional) trim. */
    @GET("paa/suggested-price")
    Single<SuggestedPriceResult> getSuggestedPrice(@QueryMap Map<String, Object> params);

    /**
     * Year/make/model suggestions for the place-an-ad form; classes is a comma-joined list of
     * class names to limit them to, or null for all.
     */
    @GET("paa/autocomplete")
    Single<AutocompleteListResult> getKeywordAutocomplete(@Query("keyword") String keyword,
                                                          @Query("classes") String classes);

    /** Creates an order for a listing: {"adId", "packages": [id], "ipAddress", ...}. */
    @POST("customers/me/orders")
    Single<ResponseBody> postCustomerOrder(@Body Map<String, Object> params);

    /** Changes an order's packages or promo code. */
    @PUT("customers/me/orders/{id}")
    Single<ResponseBody> updateCustomerOrder(@Path("id") String orderId, @Body Map<String, Object> params);

    // endregion

    // region leads

    /** Sends a contact request to a listing's seller. */
    @POST("leads")
    Single<Response<ResponseBody>> submitLead(@Body Lead lead);

    /** The email leads a listing of the user received. */
    @GET("customers/me/listings/{adId}/leads")
    Single<EmailLeadsResult> getLeads(@Path("adId") String adId);

    /** A lead with its replies. */
    @GET("leads/{leadId}/replies")
    Single<LeadRepliesResult> getLeadReplies(@Path("leadId") String leadId);

    /** The subject and addresses to use for a new reply to a lead. */
    @GET("leads/{leadId}/reply-info")
    Single<LeadReplyInfo> getLeadReplyInfo(@Path("leadId") String leadId);

    /** Sends a reply: {"leadReply": {"leadId", "subject", "from", "to", "message", "status"}}. */
    @POST("leads/replies")
    Single<ResponseBody> submitLeadReply(@Body Map<String, Object> body);

    /** The words of {"text": ...} that may not be sent; empty when none. */
    @POST("moderation/bad-words")
    Single<BadWordResult> checkForBadWords(@Body Map<String, String> body);

    /** Words that mark a message as fraud. */
    @GET("moderation/fraud-words")
    Single<FraudWordsResult> getFraudWords();

    /** Non-empty when the email address is flagged as fraud. */
    @GET("moderation/fraud-emails")
    Single<BadWordResult> checkEmailForFraud(@Query("email") String email);

    // endregion
}
