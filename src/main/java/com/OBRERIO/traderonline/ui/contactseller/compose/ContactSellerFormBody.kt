/*
 * Renders a scrollable contact-seller form in which every input reads from an immutable
 * ContactSellerFormState that the caller owns. Each edit sends a copy with the matching error
 * cleared through onStateChange, so the caller must pass that new state back before the change
 * appears. ContactSellerFormBody stacks, from top to bottom, a vehicle preview, an optional call
 * button, the personal-info block, a section chosen by contactType, a newsletter checkbox and a
 * footer of tappable links. The personal-info block is either five plain fields or a collapsible
 * summary card that expands into those same field composables. One shared KeyboardActions moves
 * focus down on Next, while the message and offer inputs clear focus on Done.
 */
package com.OBRERIO.traderonline.ui.contactseller.compose

import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.tween
import androidx.compose.animation.expandVertically
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.animation.shrinkVertically
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.text.ClickableText
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.ExpandMore
import androidx.compose.material.icons.filled.Phone
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Text
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusDirection
import androidx.compose.ui.focus.FocusManager
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.platform.LocalUriHandler
import androidx.compose.ui.res.stringArrayResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.input.ImeAction
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.compose.components.atoms.CheckboxItemComponent
import com.OBRERIO.traderonline.compose.components.atoms.FormTextAreaComponent
import com.OBRERIO.traderonline.compose.components.atoms.FormTextFieldComponent
import com.OBRERIO.traderonline.compose.components.atoms.PhoneVisualTransformation
import com.OBRERIO.traderonline.compose.components.atoms.SecondaryButtonComponent
import com.OBRERIO.traderonline.compose.components.atoms.VehiclePreviewRowComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterDropdownSelectorComponent
import com.OBRERIO.traderonline.compose.components.filters.FilterDropdownSelectorStyle
import com.OBRERIO.traderonline.compose.theme.TraderTheme
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType
import com.OBRERIO.traderonline.util.NumberUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * contactType chooses the lower section: OFFER shows an offer amount, VIDEOCHAT shows time and day
 * pickers and makes the phone required, and every other type shows a free-text message area. The
 * personal block switches to the summary card when isUserLoggedIn or hasStoredLeadData is true;
 * isEditingUserInfo and onToggleUserInfoEdit only matter in that case.
 */
@Composable
fun ContactSellerFormBody(
    vehicle: VehicleModel,
    modalTitle: String,
    state: ContactSellerFormState,
    onStateChange: (ContactSellerFormState) -> Unit,
    onShowBackButton: () -> Unit,
    modifier: Modifier = Modifier,
    contactType: ContactSellerType = ContactSellerType.EMAIL,
    isUserLoggedIn: Boolean = false,
    isEditingUserInfo: Boolean = false,
    hasStoredLeadData: Boolean = false,
    showCallButton: Boolean = false,
    onToggleUserInfoEdit: () -> Unit = {},
    onCallClicked: () -> Unit,
    style: ContactSellerFormBodyStyle = ContactSellerFormBodyStyle()
) {
    // The preview row needs plain text, so the result of NumberUtils.formatVehiclePrice is turned
    // into a String here.
    val priceString = NumberUtils.formatVehiclePrice(vehicle).toString()
    val focusManager = LocalFocusManager.current
    // A single instance is passed to every personal field. Its Next action moves focus to the next
    // focusable item below, so the order of fields in the column decides where focus goes.
    val keyboardActions = KeyboardActions(
        onNext = { focusManager.moveFocus(FocusDirection.Down) }
    )

    // This flag reaches both branches of the personal block, so the phone is required for video
    // chat whether or not the summary card is used.
    val isVideoChat = contactType == ContactSellerType.VIDEOCHAT

    // The column scrolls because the form can be taller than the screen. rememberScrollState keeps
    // the scroll position across recompositions.
    Column(
        modifier = modifier
            .fillMaxWidth()
            .verticalScroll(rememberScrollState())
            .padding(vertical = style.verticalPadding)
    ) {
        VehiclePreviewRowComponent(
            imageUrl = vehicle.photoUrl,
            title = vehicle.yearMakeModel,
            price = priceString
        )

        Spacer(Modifier.height(style.itemSpacing))

        // The button appears only when showCallButton is true. A tap calls onCallClicked directly,
        // without touching the form state.
        if (showCallButton) {
            SecondaryButtonComponent(
                text = stringResource(R.string.contact_seller_call_button_text),
                onClick = onCallClicked,
                modifier = Modifier.fillMaxWidth(),
                testId = "contact_seller_call_button",
                leadingIcon = { Icon(imageVector = Icons.Default.Phone, contentDescription = null) }
            )
        }

        HorizontalDivider(
            modifier = Modifier.padding(vertical = 8.dp),
            thickness = 1.dp,
            color = MaterialTheme.colorScheme.outlineVariant
        )

        Spacer(Modifier.height(style.itemSpacing))

        // When either flag is true, the card replaces the plain fields. Otherwise all five fields
        // are always shown.
        if (isUserLoggedIn || hasStoredLeadData) {
            UserInfoLoggedInSection(
                state = state,
                isEditing = isEditingUserInfo,
                onToggleEdit = onToggleUserInfoEdit,
                onStateChange = onStateChange,
                actions = keyboardActions,
                phoneRequired = isVideoChat
            )
        } else {
            // In this branch focus moves through first name, last name, email, zip, then phone.
            // The logged-in section places phone before zip.
            FirstNameField(state, onStateChange, keyboardActions)
            Spacer(Modifier.height(style.itemSpacing))
            LastNameField(state, onStateChange, keyboardActions)
            Spacer(Modifier.height(style.itemSpacing))
            EmailField(state, onStateChange, keyboardActions)
            Spacer(Modifier.height(style.itemSpacing))
            ZipCodeField(state, onStateChange, keyboardActions)
            Spacer(Modifier.height(style.itemSpacing))
            PhoneField(state, onStateChange, keyboardActions, isRequired = isVideoChat)
        }

        Spacer(Modifier.height(style.itemSpacing))

        when (contactType) {
            ContactSellerType.OFFER -> MakeAnOfferSection(state, onStateChange, keyboardActions, focusManager)
            // Only itemSpacing is passed here, because the video chat section has no text inputs
            // and needs no keyboard actions.
            ContactSellerType.VIDEOCHAT -> VideoChatSection(state, onStateChange, style.itemSpacing)
            else -> {
                // Each keystroke stores the message and clears messageError. Done drops focus,
                // which ends the chain of Next actions.
                FormTextAreaComponent(
                    value = state.message,
                    onValueChange = { onStateChange(state.copy(message = it, messageError = null)) },
                    placeholder = stringResource(R.string.contact_seller_message_placeholder),
                    testId = "contact_seller_message_textarea",
                    isError = state.messageError != null,
                    errorMessage = state.messageError,
                    keyboardOptions = KeyboardOptions(imeAction = ImeAction.Done),
                    keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() })
                )
            }
        }

        Spacer(Modifier.height(style.itemSpacing))

        // The checkbox only flips the newsletter flag in a copied state and has no error field.
        CheckboxItemComponent(
            isChecked = state.newsletter,
            onCheckedChange = { onStateChange(state.copy(newsletter = it)) },
            text = stringResource(R.string.contact_seller_newsletter_opt_in_text),
            testId = "contact_seller_newsletter_checkbox"
        )

        Spacer(Modifier.height(style.itemSpacing))

        ContactSellerFooterText()
    }
}

/**
 * The offer amount is the last input on the form, so Done clears focus through the passed
 * focusManager instead of using the shared Next action.
 */
@Composable
private fun MakeAnOfferSection(
    state: ContactSellerFormState,
    onStateChange: (ContactSellerFormState) -> Unit,
    actions: KeyboardActions,
    focusManager: androidx.compose.ui.focus.FocusManager
) {
    FormTextFieldComponent(
        value = state.offerAmount,
        onValueChange = {
            onStateChange(
                state.copy(
                    offerAmount = it.filter { c -> c.isDigit() },
                    offerAmountError = null,
                    offerValidationHint = null
                )
            )
        },
        label = stringResource(R.string.contact_seller_offer_hint),
        testId = "contact_seller_offer_amount_input",
        required = true,
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Done),
        keyboardActions = KeyboardActions(onDone = { focusManager.clearFocus() }),
        isError = state.offerAmountError != null,
        errorMessage = state.offerAmountError
    )
    // The hint is drawn below the field in the error color only while it is non-null. Because
    // every edit resets it, it vanishes as soon as the user types.
    state.offerValidationHint?.let { hint ->
        Spacer(Modifier.height(4.dp))
        Text(
            text = hint,
            color = MaterialTheme.colorScheme.error,
            style = MaterialTheme.typography.bodySmall
        )
    }
}

/**
 * Selections are kept in the state as the displayed strings, not as indexes. Each composition
 * therefore finds the index again by looking the string up in the current lists.
 */
@Composable
private fun VideoChatSection(
    state: ContactSellerFormState,
    onStateChange: (ContactSellerFormState) -> Unit,
    itemSpacing: Dp
) {
    // The first entry of the string array is skipped, so index 0 of times is the array's second
    // entry. Both onIndexSelected and the index lookup rely on this shifted list.
    val times = stringArrayResource(R.array.video_chat_time_options).drop(1)
    // Today and the next two days, formatted once per composition
    val days = remember {
        // The pattern gives the full weekday name, then the month name and day number, in the
        // device's default locale.
        val format = SimpleDateFormat("EEEE - MMMM d", Locale.getDefault())
        val calendar = Calendar.getInstance()
        // Each step formats the calendar's current time and then moves it forward one day, so
        // element 0 is the day the list was built.
        List(3) {
            val day = format.format(calendar.time)
            calendar.add(Calendar.DATE, 1)
            day
        }
    }

    // A null selection becomes an empty string before the lookup. Any value not in the current
    // list gives -1, and that -1 is passed on as selectedIndex.
    val selectedTimeIndex = times.indexOf(state.selectedTime ?: "")
    val selectedDayIndex = days.indexOf(state.selectedDay ?: "")

    Text(
        text = stringResource(R.string.contact_seller_video_chat_text),
        color = MaterialTheme.colorScheme.onSurface,
        style = MaterialTheme.typography.bodyLarge
    )

    Spacer(Modifier.height(itemSpacing))

    // Both columns get weight 1f, so the two dropdowns split the width equally. Top alignment
    // keeps them level when only one column shows an error line below it.
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(12.dp),
        verticalAlignment = Alignment.Top
    ) {
        Column(modifier = Modifier.weight(1f)) {
            FilterDropdownSelectorComponent(
                items = times,
                selectedIndex = selectedTimeIndex,
                onIndexSelected = { onStateChange(state.copy(selectedTime = times[it], timeError = null)) },
                testId = "contact_seller_video_chat_time_dropdown",
                label = stringResource(R.string.contact_seller_time_label),
                placeholder = stringResource(R.string.contact_seller_time_hint),
                style = FilterDropdownSelectorStyle(0.dp, 0.dp)
            )
            // The error text is indented 16dp so it lines up under the dropdown's content rather
            // than its edge.
            state.timeError?.let { error ->
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp)
                )
            }
        }
        Column(modifier = Modifier.weight(1f)) {
            FilterDropdownSelectorComponent(
                items = days,
                selectedIndex = selectedDayIndex,
                onIndexSelected = { onStateChange(state.copy(selectedDay = days[it], dayError = null)) },
                testId = "contact_seller_video_chat_day_dropdown",
                label = stringResource(R.string.contact_seller_day_label),
                placeholder = stringResource(R.string.contact_seller_day_hint),
                style = FilterDropdownSelectorStyle(0.dp, 0.dp)
            )
            state.dayError?.let { error ->
                Text(
                    text = error,
                    color = MaterialTheme.colorScheme.error,
                    style = MaterialTheme.typography.bodySmall,
                    modifier = Modifier.padding(start = 16.dp, top = 4.dp)
                )
            }
        }
    }
}

/**
 * The summary card is shown while not editing. Each field is shown while editing, or when that
 * field was empty at the moment isEditing last changed. For example, a user with no stored phone
 * sees the card plus the phone field even while collapsed.
 */
@Composable
private fun UserInfoLoggedInSection(
    state: ContactSellerFormState,
    isEditing: Boolean,
    onToggleEdit: () -> Unit,
    onStateChange: (ContactSellerFormState) -> Unit,
    actions: KeyboardActions,
    phoneRequired: Boolean = false
) {
    // Captured when the edit mode toggles, so fields that started empty stay visible while typing
    val stateSnapshot = remember(isEditing) { state }
    // remember keyed on isEditing recomputes these flags only when the mode flips. A field that
    // gains text while collapsed stays shown until the next toggle.
    val firstNameEmpty = remember(isEditing) { state.firstName.isEmpty() }
    val lastNameEmpty = remember(isEditing) { state.lastName.isEmpty() }
    val emailEmpty = remember(isEditing) { state.email.isEmpty() }
    val phoneEmpty = remember(isEditing) { state.phone.isEmpty() }
    val zipEmpty = remember(isEditing) { state.zipCode.isEmpty() }

    Column {
        // The card shrinks and fades out over 100 ms on exit and uses the default enter
        // transition. It renders stateSnapshot, so its text is fixed at toggle time and does not
        // follow live edits.
        AnimatedVisibility(
            visible = !isEditing,
            exit = shrinkVertically() + fadeOut(animationSpec = tween(100))
        ) {
            UserInfoSummaryCard(state = stateSnapshot, onToggle = onToggleEdit)
        }

        // Each field and the spacer above it share one Column inside the AnimatedVisibility, so
        // the gap expands and collapses together with the field.
        AnimatedVisibility(
            visible = isEditing || firstNameEmpty,
            enter = expandVertically() + fadeIn()
        ) {
            Column {
                Spacer(Modifier.height(16.dp))
                FirstNameField(state, onStateChange, actions)
            }
        }

        AnimatedVisibility(
            visible = isEditing || lastNameEmpty,
            enter = expandVertically() + fadeIn()
        ) {
            Column {
                Spacer(Modifier.height(16.dp))
                LastNameField(state, onStateChange, actions)
            }
        }

        AnimatedVisibility(
            visible = isEditing || emailEmpty,
            enter = expandVertically() + fadeIn()
        ) {
            Column {
                Spacer(Modifier.height(16.dp))
                EmailField(state, onStateChange, actions)
            }
        }

        // Here phone comes before zip, unlike the plain branch, so Next moves from email to phone.
        AnimatedVisibility(
            visible = isEditing || phoneEmpty,
            enter = expandVertically() + fadeIn()
        ) {
            Column {
                Spacer(Modifier.height(16.dp))
                // phoneRequired is passed by position as PhoneField's isRequired, which controls
                // both the required flag and the hint text.
                PhoneField(state, onStateChange, actions, phoneRequired)
            }
        }

        AnimatedVisibility(
            visible = isEditing || zipEmpty,
            enter = expandVertically() + fadeIn()
        ) {
            Column {
                Spacer(Modifier.height(16.dp))
                ZipCodeField(state, onStateChange, actions)
            }
        }
    }
}

/**
 * Builds a two-line summary from the given state. Either line is left out when it would be empty,
 * and tapping anywhere on the card calls onToggle.
 */
@Composable
private fun UserInfoSummaryCard(
    state: ContactSellerFormState,
    onToggle: () -> Unit
) {
    // Blank names are dropped before joining, so a state with only a first name shows that name
    // with no trailing space.
    val fullName = listOf(state.firstName, state.lastName)
        .filter { it.isNotEmpty() }
        .joinToString(" ")

    val formattedPhone = if (state.phone.isNotEmpty()) {
        // The stored phone is raw digits. Running it through the same PhoneVisualTransformation
        // the phone field uses makes the card show the same formatting as the input.
        PhoneVisualTransformation().filter(AnnotatedString(state.phone)).text.text
    } else ""

    // Empty parts are removed before joining with " • ", so with no email the line reads as the
    // phone and zip only.
    val contact = listOf(state.email, formattedPhone, state.zipCode)
        .filter { it.isNotEmpty() }
        .joinToString(" • ")

    OutlinedCard(
        onClick = onToggle,
        modifier = Modifier.fillMaxWidth().heightIn(min = 58.dp),
        shape = RoundedCornerShape(8.dp),
        colors = CardDefaults.outlinedCardColors(
            containerColor = MaterialTheme.colorScheme.surface
        ),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outline)
    ) {
        Row(
            modifier = Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Column(modifier = Modifier.weight(1f)) {
                if (fullName.isNotEmpty()) {
                    Text(
                        text = fullName,
                        color = MaterialTheme.colorScheme.onSurface,
                        style = MaterialTheme.typography.bodyLarge
                    )
                }
                if (contact.isNotEmpty()) {
                    Text(
                        text = contact,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        style = MaterialTheme.typography.bodyMedium
                    )
                }
            }
            Icon(
                imageVector = Icons.Default.ExpandMore,
                contentDescription = null,
                tint = MaterialTheme.colorScheme.onSurfaceVariant
            )
        }
    }
}

/**
 * Every name, email and zip field follows one pattern: it is required, each edit clears its own
 * error, and the shared actions make Next move focus down.
 */
@Composable
private fun FirstNameField(state: ContactSellerFormState, onStateChange: (ContactSellerFormState) -> Unit, actions: KeyboardActions) {
    FormTextFieldComponent(
        value = state.firstName,
        onValueChange = { onStateChange(state.copy(firstName = it, firstNameError = null)) },
        label = stringResource(R.string.contact_seller_first_name_label),
        testId = "contact_seller_first_name_input",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        keyboardActions = actions,
        required = true,
        isError = state.firstNameError != null,
        errorMessage = state.firstNameError
    )
}

@Composable
private fun LastNameField(state: ContactSellerFormState, onStateChange: (ContactSellerFormState) -> Unit, actions: KeyboardActions) {
    FormTextFieldComponent(
        value = state.lastName,
        onValueChange = { onStateChange(state.copy(lastName = it, lastNameError = null)) },
        label = stringResource(R.string.contact_seller_last_name_label),
        testId = "contact_seller_last_name_input",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Text, imeAction = ImeAction.Next),
        keyboardActions = actions,
        required = true,
        isError = state.lastNameError != null,
        errorMessage = state.lastNameError
    )
}

@Composable
private fun EmailField(state: ContactSellerFormState, onStateChange: (ContactSellerFormState) -> Unit, actions: KeyboardActions) {
    FormTextFieldComponent(
        value = state.email,
        onValueChange = { onStateChange(state.copy(email = it, emailError = null)) },
        label = stringResource(R.string.contact_seller_email_label),
        testId = "contact_seller_email_input",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email, imeAction = ImeAction.Next),
        keyboardActions = actions,
        required = true,
        isError = state.emailError != null,
        errorMessage = state.emailError
    )
}

@Composable
private fun ZipCodeField(state: ContactSellerFormState, onStateChange: (ContactSellerFormState) -> Unit, actions: KeyboardActions) {
    FormTextFieldComponent(
        value = state.zipCode,
        onValueChange = {
            if (it.length <= 5 && it.all { c -> c.isDigit() }) onStateChange(state.copy(zipCode = it, zipCodeError = null))
        },
        label = stringResource(R.string.contact_seller_zip_code_label),
        testId = "contact_seller_zip_code_input",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number, imeAction = ImeAction.Next),
        keyboardActions = actions,
        required = true,
        isError = state.zipCodeError != null,
        errorMessage = state.zipCodeError
    )
}

@Composable
private fun PhoneField(
    state: ContactSellerFormState,
    onStateChange: (ContactSellerFormState) -> Unit,
    actions: KeyboardActions,
    isRequired: Boolean = false
) {
    FormTextFieldComponent(
        value = state.phone,
        onValueChange = { onStateChange(state.copy(phone = it.filter { c -> c.isDigit() }.take(10), phoneError = null)) },
        label = stringResource(R.string.contact_seller_phone_label),
        testId = "contact_seller_phone_input",
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Phone, imeAction = ImeAction.Next),
        keyboardActions = actions,
        visualTransformation = PhoneVisualTransformation(),
        required = isRequired,
        hintText = if (isRequired) {
            "(${stringResource(R.string.contact_seller_phone_hint_required)})"
        } else {
            "(${stringResource(R.string.contact_seller_phone_hint_recommended)})"
        },
        isError = state.phoneError != null,
        errorMessage = state.phoneError
    )
}

/**
 * Builds one annotated string of plain prefixes followed by three underlined link runs. Each link
 * run is tagged with a "URL" string annotation whose item is the address to open.
 */
@Composable
private fun ContactSellerFooterText() {
    val uriHandler = LocalUriHandler.current
    val primary = MaterialTheme.colorScheme.primary
    val spanStyling = SpanStyle(
        color = primary,
        fontSize = 14.sp,
        fontWeight = FontWeight.Normal,
        textDecoration = TextDecoration.Underline
    )
    // letterSpacing is reset to 0. The plain runs take their span style from this same text style
    // with onSurfaceVariant color, so only the link runs differ in color and decoration.
    val footerStyle = MaterialTheme.typography.bodyMedium.copy(letterSpacing = 0.sp)
    val normalStyling = footerStyle.toSpanStyle().copy(color = MaterialTheme.colorScheme.onSurfaceVariant)

    val footerText = buildAnnotatedString {
        withStyle(normalStyling) { append(stringResource(R.string.contact_seller_footer_safety_prefix)); append(" ") }
        // Every pushStringAnnotation is closed by pop after its link text, so only that text
        // carries the address and the following plain text stays untagged.
        pushStringAnnotation("URL", "https://www.vehiclemarket.example/security-center/")
        withStyle(spanStyling) { append(stringResource(R.string.contact_seller_footer_scam_link)) }
        pop()

        withStyle(normalStyling) { append(stringResource(R.string.contact_seller_footer_terms_prefix)); append(" ") }
        pushStringAnnotation("URL", "https://www.vehiclemarket.example/terms/")
        withStyle(spanStyling) { append(stringResource(R.string.contact_seller_footer_terms_link)) }
        pop()

        // The leading space separates the terms link from the privacy prefix, since the link run
        // has no trailing space of its own.
        withStyle(normalStyling) { append(" "); append(stringResource(R.string.contact_seller_footer_privacy_prefix)); append(" ") }
        pushStringAnnotation("URL", "https://www.vehiclemarket.example/privacy/")
        withStyle(spanStyling) { append(stringResource(R.string.contact_seller_footer_privacy_link)) }
        pop()

        withStyle(normalStyling) { append(".") }
    }

    ClickableText(
        text = footerText,
        style = footerStyle,
        onClick = { offset -> footerText.getStringAnnotations("URL", offset, offset).firstOrNull()?.let { uriHandler.openUri(it.item) } }
    )
}

/**
 * The preview uses a default VehicleModel and an empty state with no-op callbacks. With the
 * default EMAIL contact type and no login, it shows the five plain fields and the message area.
 */
@Composable
@Preview(showBackground = true)
private fun ContactSellerFormBodyPreview() {
    TraderTheme(isDarkTheme = false) {
        ContactSellerFormBody(
            vehicle = VehicleModel(),
            modalTitle = "Contact Seller",
            state = ContactSellerFormState(),
            onStateChange = {},
            onShowBackButton = {},
            onCallClicked = {}
        )
    }
}
