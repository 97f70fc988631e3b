package com.OBRERIO.traderonline.ui.contactseller.compose

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType

/*
 * The form's body and footer as the bottom sheet (ContactSellerBottomSheetContent) calls them,
 * with its own parameter names. Each form forwards to the main function.
 */

/**
 * [formState] and [onFormEvent] are the form's state and its changes; [type] the contact type.
 * [canShowForm] tells that the seller can be reached by phone from this form, so it shows the call
 * button.
 */
@Composable
fun ContactSellerFormBody(
    vehicle: VehicleModel,
    modalTitle: String,
    formState: ContactSellerFormState,
    onFormEvent: (ContactSellerFormState) -> Unit,
    onShowBackButton: () -> Unit,
    modifier: Modifier = Modifier,
    type: ContactSellerType = ContactSellerType.EMAIL,
    isUserLoggedIn: Boolean = false,
    isEditingUserInfo: Boolean = false,
    hasStoredLeadData: Boolean = false,
    canShowForm: Boolean = false,
    onToggleUserInfoEdit: () -> Unit = {},
    onCallClicked: () -> Unit,
) = ContactSellerFormBody(
    vehicle = vehicle,
    modalTitle = modalTitle,
    state = formState,
    onStateChange = onFormEvent,
    onShowBackButton = onShowBackButton,
    modifier = modifier,
    contactType = type,
    isUserLoggedIn = isUserLoggedIn,
    isEditingUserInfo = isEditingUserInfo,
    hasStoredLeadData = hasStoredLeadData,
    showCallButton = canShowForm,
    onToggleUserInfoEdit = onToggleUserInfoEdit,
    onCallClicked = onCallClicked,
)

/** [onSubmit] sends the form; [type] is the contact type, which picks the button's label. */
@Composable
fun ContactSellerFormFooter(
    onSubmit: () -> Unit,
    isLoading: Boolean = false,
    type: ContactSellerType = ContactSellerType.EMAIL,
    modifier: Modifier = Modifier,
) = ContactSellerFormFooter(
    onSendClick = onSubmit,
    modifier = modifier,
    isLoading = isLoading,
    contactType = type,
)
