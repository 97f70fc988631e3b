/*
 * Builds a contact lead for a vehicle from user details that the lead form saved earlier, then
 * posts it through the Nebulous API. execute reads the stored fields and checks the required ones,
 * fills a Lead, awaits the Rx call as a coroutine and wraps every outcome in a Result.
 * Cancellation is the one case that is thrown instead of wrapped.
 */
package com.OBRERIO.traderonline.data.contacthistory

import android.content.Context
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.analytics.DWSTracker
import com.OBRERIO.traderonline.data.model.Lead
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.data.nebulous.NebulousApiService
import com.OBRERIO.traderonline.util.LeadFormSharedPreferencesUtil
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.rx2.await
import retrofit2.HttpException

class SubmitLeadSilentlyUseCase @Inject constructor(
    private val nebulousService: NebulousApiService,
    @ApplicationContext private val context: Context
) {

    suspend fun execute(vehicle: VehicleModel): Result<Unit> {

        // Read user info stored by the lead form
        val firstName  = LeadFormSharedPreferencesUtil.getString("firstName")  ?: ""
        val lastName   = LeadFormSharedPreferencesUtil.getString("lastName")   ?: ""
        val email      = LeadFormSharedPreferencesUtil.getString("email")       ?: ""
        val phone      = LeadFormSharedPreferencesUtil.getString("phone")        ?: ""
        val zipCode    = LeadFormSharedPreferencesUtil.getString("zipCode")     ?: ""

        // First name, email and zip code are required; last name and phone are optional. For
        // example, a blank email returns a failure without any network call.
        if (firstName.isBlank() || email.isBlank() || zipCode.isBlank()) {
            return Result.failure(IllegalStateException("Missing required user info"))
        }

        val lead = Lead().apply {
            name        = "$firstName $lastName"
            if (phone.isNotEmpty()) this.phone = phone
            this.email       = email
            this.zipCode     = zipCode
            this.messageType = "EMAIL"
            this.type        = "contact"
            this.adId        = vehicle.id.toString()
            // A dealerId of 0 is treated as absent, so the field is left unset.
            if (vehicle.dealerId != 0L) this.dealerId = vehicle.dealerId.toString()
            this.ipAddress   = DWSTracker.getIPAddress(true)
            // If yearMakeModel is null, an empty string goes into the default message.
            this.message     = context.getString(R.string.contact_seller_default_message, vehicle.yearMakeModel ?: "")
        }

        return try {
            val response = nebulousService.submitLead(lead).await()
            // A non-2xx response becomes an HttpException failure rather than a thrown error.
            if (response.isSuccessful) Result.success(Unit)
            else Result.failure(HttpException(response))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Result.failure(e)
        }
    }
}
