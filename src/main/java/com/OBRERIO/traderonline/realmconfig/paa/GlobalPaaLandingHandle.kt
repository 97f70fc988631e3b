/*
 * Wraps another IPaaLandingHandle and adds a feature-toggle gate to the design choice. The Compose
 * design is used only when the FEATURE_PAA_LANDING_COMPOSE toggle and the wrapped handle both
 * return true. Every other getter returns the wrapped handle's answer unchanged.
 */
package com.OBRERIO.traderonline.realmconfig.paa

import android.util.Log

import com.OBRERIO.traderonline.realmconfig.paa.handle.IPaaLandingHandle
import com.OBRERIO.traderonline.ui.paa.landing.mvi.BenefitItem
import com.OBRERIO.traderonline.ui.paa.landing.mvi.SellingStep
import com.OBRERIO.traderonline.util.featuretoggle.FeatureKey
import com.OBRERIO.traderonline.util.featuretoggle.ManagerFeatureToggle

class GlobalPaaLandingHandle(
    private val localHandle: IPaaLandingHandle,
    private val featureToggle: ManagerFeatureToggle
) : IPaaLandingHandle {
    companion object {
        private const val TAG = "GlobalPaaLandingHandle"
    }
    
    override fun useNewComposeDesign(): Boolean {
        // Check both feature toggle and local handler
        val featureEnabled = featureToggle.isEnabled(FeatureKey.FEATURE_PAA_LANDING_COMPOSE)
        // The wrapped handle is asked even when the toggle is off, so both values always appear in
        // the debug log below.
        val localDesign = localHandle.useNewComposeDesign()
        
        // Both must be true to use Compose
        val result = featureEnabled && localDesign
        Log.d(TAG, "useNewComposeDesign - Feature toggle: $featureEnabled, Local handler: $localDesign, Result: $result")
        return result
    }
    
    /**
     * These getters add no logic, so the vehicle names, benefits, selling steps and hero images
     * all come from the wrapped handle.
     */
    override fun getVehicleTypeName(): String = localHandle.getVehicleTypeName()
    override fun getVehicleTypeNames(): List<String> = localHandle.getVehicleTypeNames()
    override fun getBenefitsList(): List<BenefitItem> = localHandle.getBenefitsList()
    override fun getSellingSteps(): List<SellingStep> = localHandle.getSellingSteps()
    override fun getHeroImageResources(): List<Int> = localHandle.getHeroImageResources()
}
