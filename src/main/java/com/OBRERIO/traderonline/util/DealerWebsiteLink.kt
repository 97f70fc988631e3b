package com.OBRERIO.traderonline.util

/**
 * A dealer's website as a link the browser opens: the address from the listing, with "https://"
 * put in front when it has no scheme. A missing address gives "".
 */
object DealerWebsiteLink {

    @JvmStatic
    fun buildLink(dealerWebsite: String?): String {
        val website = dealerWebsite?.trim().orEmpty()
        if (website.isEmpty()) return ""
        return if (website.startsWith("http://", ignoreCase = true) ||
            website.startsWith("https://", ignoreCase = true)
        ) {
            website
        } else {
            "https://$website"
        }
    }
}
