package com.OBRERIO.traderonline.data.explore.fake

import android.content.ContentResolver
import android.content.Context
import androidx.annotation.DrawableRes
import com.OBRERIO.traderonline.R
import dagger.hilt.android.qualifiers.ApplicationContext
import java.util.Locale
import javax.inject.Inject

/**
 * Pictures for the mock environment's listings and dealers, taken from the app's own drawables so
 * they show without a network: "android.resource://<package>/<id>" addresses, which the image
 * loaders open like any other URL.
 */
class ExploreFakeImageProvider @Inject constructor(
    @param:ApplicationContext private val context: Context
) {

    /**
     * Up to [count] photos for a listing of [make]: the make's brand picture first when the app has
     * one, then the app's scenery pictures.
     */
    fun listingPhotoUrls(make: String?, count: Int): List<String> {
        val pictures = listOfNotNull(BRAND_PICTURES[key(make)]) + SCENERY_PICTURES
        return pictures.take(count.coerceAtLeast(0)).map(::uri)
    }

    /** The logo of [make] when the app has one, otherwise the generic dealer badge. */
    fun dealerLogoUrl(make: String?): String = uri(BRAND_LOGOS[key(make)] ?: R.drawable.ic_dealer_tag_24dp)

    private fun uri(@DrawableRes id: Int): String =
        "${ContentResolver.SCHEME_ANDROID_RESOURCE}://${context.packageName}/$id"

    private fun key(make: String?): String = make?.trim()?.lowercase(Locale.US).orEmpty()

    private companion object {
        val BRAND_PICTURES = mapOf(
            "bayliner" to R.drawable.brand_bayliner,
            "bennington" to R.drawable.brand_bennington,
            "boston whaler" to R.drawable.brand_boston_whaler,
            "chaparral" to R.drawable.brand_chaparrel,
            "godfrey" to R.drawable.brand_godfrey_pontoons,
            "lund" to R.drawable.brand_lund,
            "malibu" to R.drawable.brand_malibu,
            "regal" to R.drawable.brand_regal,
            "sea-doo" to R.drawable.brand_sea_doo,
            "sea ray" to R.drawable.brand_sea_ray,
            "starcraft" to R.drawable.brand_starcraft,
            "sun tracker" to R.drawable.brand_sun_tracker,
            "yamaha" to R.drawable.brand_yamaha,
        )

        val BRAND_LOGOS = mapOf(
            "arctic cat" to R.drawable.ic_arctic_cat_logo,
            "bayliner" to R.drawable.ic_bayliner_logo,
            "bennington" to R.drawable.ic_bennington_logo,
            "boston whaler" to R.drawable.ic_boston_whaler_logo,
            "chaparral" to R.drawable.ic_chaparral_logo,
            "godfrey" to R.drawable.ic_godfrey_logo,
            "karavan" to R.drawable.ic_karavan_logo,
            "kawasaki" to R.drawable.ic_kawasaki_logo,
            "lund" to R.drawable.ic_lund_logo,
            "lynx" to R.drawable.ic_lynx_logo,
            "malibu" to R.drawable.ic_malibu_logo,
            "polaris" to R.drawable.ic_polaris_logo,
            "regal" to R.drawable.ic_regal_logo,
            "sea-doo" to R.drawable.ic_sea_doo_logo,
            "sea ray" to R.drawable.ic_sea_ray_logo,
        )

        val SCENERY_PICTURES = listOf(
            R.drawable.explore_background,
            R.drawable.home_screen_background,
            R.drawable.homescreen_background,
        )
    }
}
