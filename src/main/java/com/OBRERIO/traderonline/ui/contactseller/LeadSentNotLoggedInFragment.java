package com.OBRERIO.traderonline.ui.contactseller;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;

import com.OBRERIO.traderonline.databinding.FragmentLeadSentNotLoggedInBinding;
import com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog.VehicleDetailsBottomSheetFragment;
import com.google.android.material.bottomsheet.BottomSheetDialogFragment;

/**
 * Shown after a lead was sent by a signed-out user: the lead went out, and signing in keeps the
 * seller's answer in the inbox. "Sign in" hands over to the listener's login; "Not now" closes.
 */
public class LeadSentNotLoggedInFragment extends BottomSheetDialogFragment {

    public static final String TAG = "LeadSentNotLoggedInFragment";

    /** Not kept across a recreation: a recreated sheet without it just closes. */
    @Nullable
    private VehicleDetailsBottomSheetFragment.VehicleDetailsBottomSheetListener listener;

    /** Shows the sheet; a sheet already showing is kept. */
    public static void show(@NonNull FragmentManager fragmentManager,
            @NonNull VehicleDetailsBottomSheetFragment.VehicleDetailsBottomSheetListener listener) {
        if (fragmentManager.findFragmentByTag(TAG) != null || fragmentManager.isStateSaved()) {
            return;
        }
        LeadSentNotLoggedInFragment fragment = new LeadSentNotLoggedInFragment();
        fragment.listener = listener;
        fragment.show(fragmentManager, TAG);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        FragmentLeadSentNotLoggedInBinding binding =
                FragmentLeadSentNotLoggedInBinding.inflate(inflater, container, false);
        binding.leadSentSignInButton.setOnClickListener(v -> {
            dismiss();
            if (listener != null) {
                listener.launchLoginFromContactSellerSection();
            }
        });
        binding.leadSentNotNowButton.setOnClickListener(v -> dismiss());
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        if (listener == null) {
            dismissAllowingStateLoss();
        }
    }
}
