package com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model

import androidx.annotation.StringRes
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.util.ResUtil

/**
 * The kind of lead a contact form sends, known by the title its sheet opens with
 * ([titleRes], the title the detail page passes).
 */
enum class ContactSellerType(@StringRes val titleRes: Int) {
    /** The plain contact form of a listing ("Email"). */
    EMAIL(R.string.contact_seller_form_heading_text),

    /** A price offer. */
    OFFER(R.string.makeAnOfferEmailType),

    /** A video chat request. */
    VIDEOCHAT(R.string.requestVideoChatEmailType),

    /** The seller's contact sheet. */
    CONTACT_SELLER(R.string.contact_seller_modal_title_text);

    companion object {
        /** The type whose sheet title is [title]; null for any other title. */
        @JvmStatic
        fun findType(title: String?): ContactSellerType? {
            if (title == null) return null
            val res = ResUtil.getInstance()
            return values().firstOrNull { res.getString(it.titleRes) == title }
        }
    }
}
