package com.OBRERIO.traderonline.data.traderservice;

import com.OBRERIO.traderonline.data.model.CustomerImpersonateRequest;
import com.OBRERIO.traderonline.data.model.CustomerImpersonateResponse;
import com.OBRERIO.traderonline.data.model.InboxResponse;
import com.OBRERIO.traderonline.data.model.MarkMessagesReadRequest;
import com.OBRERIO.traderonline.data.model.ReportFraudRequest;
import com.OBRERIO.traderonline.data.model.SendReplyRequest;

import com.OBRERIO.traderonline.ui.profile.purchasehistory.model.Purchase;

import io.reactivex.Single;

import java.util.List;
import java.util.Map;

import okhttp3.ResponseBody;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

/**
 * The Trader service (CommonModule.NEBULOUS_ENDPOINT + R.string.trader_facade_prefix): Google
 * sign-in, VIN lookups, the message inbox and vehicle history report requests. Every call sends
 * the client access token and the signed-in user's token (see {@link TraderInterceptor}); a 401
 * gets one token refresh through {@link TraderAuthenticator}.
 */
public interface TraderApiService {

    /**
     * Signs a customer in with a Google ID token. The whole response is handed back, so callers
     * see the status code (e.g. 403 for a locked account) and, on success, the user token in
     * {@code data.mytToken}.
     */
    @POST("customers/impersonate")
    Single<Response<CustomerImpersonateResponse>> logInCustomerImpersonate(@Body CustomerImpersonateRequest request);

    /** Decodes a VIN; an unknown or invalid VIN fails (HTTP 404 or 400). */
    @GET("vin/{vin}")
    Single<VinData> getVinData(@Path("vin") String vin);

    /** The signed-in user's conversations and the listings they are about. */
    @GET("inbox")
    Single<TraderResponse<InboxResponse>> getInbox();

    /** Marks messages of one conversation as read by the user. */
    @POST("inbox/read")
    Single<ResponseBody> markMessagesAsRead(@Body MarkMessagesReadRequest request);

    /** Sends a reply in a conversation; {@code data.result} tells whether it was held as fraud. */
    @POST("inbox/replies")
    Single<TraderResponse<SendReplyData>> sendReply(@Body SendReplyRequest request);

    /** Reports a conversation as fraud or abuse. */
    @POST("inbox/reports")
    Single<ResponseBody> reportFraud(@Body ReportFraudRequest request);

    /**
     * Requests a vehicle history report for a listing: name, email, adId and, when known, vin,
     * year, make, model, dealerId and zip.
     */
    @POST("vhr/leads")
    Single<ResponseBody> postVhrLead(@Body Map<String, String> body);

    /**
     * Whether the signed-in user bought the vehicle history report of a listing's VIN:
     * {"success": true, "purchased": true, "htmlReport": "https://..."}. success is false when the
     * check could not be made (e.g. no VIN); htmlReport is the bought report's page, null when none.
     */
    @GET("vhr/purchases")
    Single<VhrPurchaseResult> checkVhrPurchase(@Query("vin") String vin, @Query("adId") String adId);

    /**
     * The signed-in user's purchases (vehicle history reports), newest first; each with its
     * vehicle (vin, adDetails, photoUrls) and, when known, the bought report's page (reportUrl).
     */
    @GET("customers/me/purchases")
    Single<TraderResponse<List<Purchase>>> getPurchaseHistory();
}
