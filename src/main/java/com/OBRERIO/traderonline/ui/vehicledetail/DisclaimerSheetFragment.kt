package com.OBRERIO.traderonline.ui.vehicledetail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.view.ViewCompat
import com.OBRERIO.traderonline.R
import com.google.android.material.bottomsheet.BottomSheetDialogFragment

/**
 * The price disclaimer of a listing, in a bottom sheet. The text comes in the arguments under
 * [ARG_DESCRIPTION] as a CharSequence, so its styling is kept.
 */
class DisclaimerSheetFragment : BottomSheetDialogFragment() {

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.fragment_disclaimer_sheet, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        ViewCompat.requireViewById<TextView>(view, R.id.disclaimerText).text = arguments?.getCharSequence(ARG_DESCRIPTION) ?: ""
        ViewCompat.requireViewById<View>(view, R.id.disclaimerCloseButton).setOnClickListener { dismiss() }
    }

    companion object {
        val TAG: String = DisclaimerSheetFragment::class.java.simpleName
        val ARG_DESCRIPTION: String = "arg_description"

        fun newInstance(): DisclaimerSheetFragment = DisclaimerSheetFragment()
    }
}
