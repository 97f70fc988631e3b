/*
 * Shows a confirmation screen after a buyer contacts a seller about a vehicle, built with Jetpack
 * Compose inside an existing ComposeView. The entry function copies fields from a VehicleModel
 * into a ContactSellerSuccessModel and wraps it in a ContactSellerSuccessViewModel. Every
 * composable below reads its text, prices, images and coordinates from that one view model. The
 * screen is one scrolling column with three parts in order: a header with a call button, a vehicle
 * summary row and a dealer section with a live map preview. Each user action is passed to the
 * optional VehicleDetailsBottomSheetListener, and a null listener turns every tap into a no-op.
 */
package com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.layout.wrapContentHeight
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Card
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.colorResource
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.Font
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import coil.compose.AsyncImage
import com.OBRERIO.traderonline.R
import com.OBRERIO.traderonline.data.model.VehicleModel
import com.OBRERIO.traderonline.ui.vehicledetail.bottomdialog.VehicleDetailsBottomSheetFragment
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerSuccessModel
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.model.ContactSellerType
import com.OBRERIO.traderonline.ui.vehicledetail.contactsuccess.viewmodel.ContactSellerSuccessViewModel
import com.OBRERIO.traderonline.util.NumberUtils
import com.OBRERIO.traderonline.util.compose.clickableNoIndication
import com.OBRERIO.traderonline.util.compose.onSurface
import com.OBRERIO.traderonline.util.compose.components.ButtonComponent
import com.OBRERIO.traderonline.util.compose.styles.body1BoldTextStyle
import com.OBRERIO.traderonline.util.compose.styles.body1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.heading1TextStyle
import com.OBRERIO.traderonline.util.compose.styles.link3TextStyle
import com.OBRERIO.traderonline.util.compose.styles.primaryButtonStyle
import com.OBRERIO.traderonline.util.compose.styles.quaternaryButtonStyle
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.MapView
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MarkerOptions
import java.util.Locale

/**
 * Call this before the view is shown; it replaces whatever content the ComposeView already holds.
 */
fun setContactDealerSuccessComponent(
    composeView: ComposeView,
    vehicleModel: VehicleModel,
    listener: VehicleDetailsBottomSheetFragment.VehicleDetailsBottomSheetListener,
    leadType: ContactSellerType
) {
    // Arguments are positional, so their order must match the constructor's parameter order. The
    // address is joined with single spaces, for example "12 Main St", "Springfield" and "62701"
    // give "12 Main St Springfield 62701". The price is whatever NumberUtils produces for the
    // vehicle, turned into a String.
    val model = ContactSellerSuccessModel(
        vehicleModel.yearMakeModel,
        NumberUtils.formatVehiclePrice(vehicleModel).toString(),
        vehicleModel.dealerName,
        String.format(Locale.US, "%s %s %s", vehicleModel.address, vehicleModel.location, vehicleModel.zip),
        vehicleModel.dealerCity,
        vehicleModel.latitude,
        vehicleModel.longitude,
        vehicleModel.photoUrl,
        leadType,
        vehicleModel.dealerLogo
    )
    // A new view model wrapping the same model is created each time this content lambda runs.
    composeView.setContent {
        ContainerView(viewModel = ContactSellerSuccessViewModel(model), listener)
    }
}

@Composable
private fun ContainerView(
    viewModel: ContactSellerSuccessViewModel,
    listener: VehicleDetailsBottomSheetFragment.VehicleDetailsBottomSheetListener?
) {
    // The outer column keeps 16dp free at the bottom, and the inner column does the scrolling, so
    // all three sections scroll together.
    Column(
        modifier = Modifier
            .fillMaxSize()
            .padding(
                bottom = 16.dp
            )
    ) {
        Column(
            modifier = Modifier
                .fillMaxSize()
                .verticalScroll(rememberScrollState())
        ) {
            HeaderContact(
                viewModel,
                listener
            )
            VDPInfo(viewModel)
            DealershipInformation(viewModel, listener)
        }
    }
}

@Composable
private fun HeaderContact(
    viewModel: ContactSellerSuccessViewModel,
    listener: VehicleDetailsBottomSheetFragment.VehicleDetailsBottomSheetListener?
) {
    // Title and message resources are resolved with asString(context), which needs the current
    // Android context.
    val context = LocalContext.current
    Column(
        modifier = Modifier
            .padding(top = 1.dp)
    ) {
        Row(
            verticalAlignment = Alignment.CenterVertically
        ) {
            Image(
                imageVector = ImageVector.vectorResource(id = R.drawable.contact_check),
                contentDescription = null,
                modifier = Modifier.padding(end = 8.dp)
            )
            Text(
                text = viewModel.getTitleResource().asString(context),
                style = heading1TextStyle
            )
        }

        // The two messages go into one annotated string, so they wrap as a single paragraph. With
        // a first text A and a second text B, the result reads "A B", with A at weight 400 and B
        // at weight 600. The leading space on the second span supplies the gap.
        val montserratRegular = FontFamily(Font(R.font.montserrat))
        val montserratSemiBold = FontFamily(Font(R.font.montserrat))

        val message = buildAnnotatedString {
            withStyle(
                style = SpanStyle(
                    color = onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(400),
                    fontFamily = montserratRegular
                )
            ) {
                append(viewModel.getFirstMessageResource().asString(context))
            }
            withStyle(
                style = SpanStyle(
                    color = onSurface,
                    fontSize = 16.sp,
                    fontWeight = FontWeight(600),
                    fontFamily = montserratSemiBold
                )
            ) {
                append(" " + viewModel.getSecondMessageResource().asString(context))
            }
        }

        Text(
            text = message,
            modifier = Modifier.padding(top = 8.dp)
        )
    }

    // This button sits outside the header Column, so it becomes the next child of the caller's
    // scrolling column. Its label depends on the view model, and a tap calls onCallClicked only
    // when a listener is present.
    ButtonComponent(
        modifier = Modifier
            .fillMaxWidth()
            .padding(vertical = 16.dp),
        title = viewModel.getCallMessageResource().asString(context),
        style = primaryButtonStyle,
        leadingIcon = { Image(imageVector = ImageVector.vectorResource(id = R.drawable.call), contentDescription = stringResource(R.string.call)) },
        onClick = { listener?.onCallClicked() }
    )
}

@Composable
private fun VDPInfo(viewModel: ContactSellerSuccessViewModel) {
    Column(
        modifier = Modifier.wrapContentHeight()
    ) {
        // A divider above and below the vehicle row frames it, each with 16dp of vertical padding.
        HorizontalDividerContactSeller(Modifier.padding(vertical = 16.dp))
        Row(
            modifier = Modifier
                .wrapContentHeight(),
            verticalAlignment = Alignment.CenterVertically
        ) {
            Card(
                modifier = Modifier
                    .width(90.dp)
                    .height(60.dp),
                shape = RoundedCornerShape(8.dp)
            ) {
                // A missing model or URL becomes an empty string rather than null. The placeholder
                // shows while a load runs, and the "image coming soon" drawable shows when the
                // request fails. Crop fills the 90x60dp rounded card.
                val urlPhoto = viewModel.getModel()?.photoURL ?: ""
                AsyncImage(
                    model = urlPhoto,
                    contentDescription = null,
                    modifier = Modifier.fillMaxSize(),
                    placeholder = painterResource(id = R.drawable.placeholder),
                    error = painterResource(id = R.drawable.imagecomingsoon),
                    contentScale = ContentScale.Crop
                )
            }
            // SpaceBetween separates the title from the price. The title may wrap to two lines,
            // while the price is kept to one.
            Column(
                modifier = Modifier
                    .fillMaxHeight()
                    .fillMaxWidth()
                    .padding(start = 16.dp),
                verticalArrangement = Arrangement.SpaceBetween
            ) {
                Text(
                    text = viewModel.getModel()?.yearMakeModel ?: "",
                    style = body1BoldTextStyle, maxLines = 2
                )
                Text(
                    text = viewModel.getModel()?.price ?: "",
                    style = body1TextStyle, maxLines = 1
                )
            }
        }
        HorizontalDividerContactSeller(Modifier.padding(vertical = 16.dp))
    }
}

@Composable
private fun DealershipInformation(
    viewModel: ContactSellerSuccessViewModel,
    listener: VehicleDetailsBottomSheetFragment.VehicleDetailsBottomSheetListener?
) {
    // The dealer section runs in this order: heading, name row, website row, address row, map and
    // inventory button.
    Box(modifier = Modifier
        .fillMaxWidth()
        .wrapContentHeight()) {
        Column {
            Text(
                text = stringResource(id = R.string.title_dealer_information),
                style = body1BoldTextStyle
            )
            Column(
                modifier = Modifier.padding(top = 24.dp)
            ) {
                // The name row is given no onClick, so tapping it does nothing. The logo is scaled
                // with Fit inside a 32dp card, so it is not cropped.
                IconWithInformation(
                    text = viewModel.getModel()?.dealerName ?: "",
                    isTitleStyle = true,
                    leadingIcon = {
                        Card(
                            modifier = Modifier.size(32.dp),
                            shape = RoundedCornerShape(4.dp)
                        ) {
                            AsyncImage(
                                model = viewModel.getModel()?.dealerLogo ?: "",
                                contentDescription = null,
                                modifier = Modifier.fillMaxSize(),
                                contentScale = ContentScale.Fit
                            )
                        }
                    }
                )
                IconWithInformation(
                    text = stringResource(id = R.string.title_visited_dealer_website),
                    isTitleStyle = false,
                    leadingIcon = { Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.icon_play_32),
                        contentDescription = null
                    ) },
                    onClick = { listener?.onWebsiteClicked() }
                )
                // The address row and the map card both call onAddressClicked, so either one
                // triggers the same action.
                IconWithInformation(
                    text = viewModel.getModel()?.dealerAddress1 ?: "",
                    isTitleStyle = false,
                    leadingIcon = { Image(
                        imageVector = ImageVector.vectorResource(id = R.drawable.icon_location_32),
                        contentDescription = null
                    ) },
                    onClick = { listener?.onAddressClicked() }
                )
            }
            Box(modifier = Modifier.padding(vertical = 16.dp)) {
                PreviewGoogleMap(viewModel) { listener?.onAddressClicked() }
            }
            // The 32dp bottom padding adds to the outer column's 16dp to space the button from the
            // bottom edge.
            ButtonComponent(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(bottom = 32.dp),
                title = stringResource(id = R.string.title_button_dealer_inventory),
                style = quaternaryButtonStyle,
                onClick = {listener?.openDealerInventory()}
            )
        }
    }
}

/**
 * Gives the map a fixed 230dp height, because an AndroidView cannot measure a MapView's content.
 * The card takes clicks and passes them to onClick when one is given.
 */
@Composable
private fun PreviewGoogleMap(
    vdpViewModel: ContactSellerSuccessViewModel,
    onClick: (() -> Unit)? = null
) {
    Card(
        modifier = Modifier
            .fillMaxWidth()
            .height(230.dp)
            .clickable { onClick?.invoke() },
        shape = RoundedCornerShape(8.dp),
        border = BorderStroke(width = 1.dp, color = colorResource(id = R.color.gray_400))
    ) {
        AndroidView(
            factory = { context ->
                // Static map preview; clicks are handled by the surrounding card
                MapView(context).apply {
                    // A non-clickable MapView lets taps fall through to the card's clickable
                    // modifier.
                    isClickable = false
                    // A MapView only renders once it gets lifecycle calls. It receives onCreate
                    // and onResume here when created, and the matching onPause and onDestroy come
                    // in onRelease.
                    onCreate(null)
                    onResume()
                    // Coordinates are read when the map becomes ready, not when the view is built.
                    // The marker and the zoom-14 camera move are applied only when both latitude
                    // and longitude are non-null; otherwise the map keeps its default camera with
                    // no marker.
                    getMapAsync { googleMap ->
                        val latitude = vdpViewModel.getModel()?.latitude
                        val longitude = vdpViewModel.getModel()?.longitude
                        if (latitude != null && longitude != null) {
                            val position = LatLng(latitude, longitude)
                            googleMap.addMarker(MarkerOptions().position(position))
                            googleMap.moveCamera(CameraUpdateFactory.newLatLngZoom(position, 14f))
                        }
                    }
                }
            },
            update = { mapView ->
                mapView.getMapAsync { it.uiSettings.isRotateGesturesEnabled = false }
            },
            onRelease = { mapView ->
                mapView.onPause()
                mapView.onDestroy()
            }
        )
    }
}

/**
 * Each row has a fixed height of 40dp, with the icon aligned to the top. A tap calls onClick only
 * if one was passed.
 */
@Composable
private fun IconWithInformation(
    text: String,
    isTitleStyle: Boolean = false,
    leadingIcon: @Composable (() -> Unit)? = null,
    onClick: (() -> Unit)? = null
) {
    Row(
        modifier = Modifier
            .fillMaxWidth()
            .height(40.dp)
            .clickableNoIndication { onClick?.invoke() },
        verticalAlignment = Alignment.Top
    ) {
        leadingIcon?.invoke()
        // SpaceAround spreads the label and its divider across the row's 40dp height, so every row
        // ends with its own divider line.
        Column(
            modifier = Modifier
                .fillMaxHeight()
                .padding(start = 16.dp),
            verticalArrangement = Arrangement.SpaceAround,
            horizontalAlignment = Alignment.Start
        ) {
            // Dealer-name rows use the bold body style, and every other row uses the link style.
            Text(
                text = text,
                modifier = Modifier.fillMaxWidth(),
                style = when {
                    isTitleStyle -> body1BoldTextStyle
                    else -> link3TextStyle
                }
            )
            HorizontalDividerContactSeller(Modifier)
        }
    }
}

@Composable
private fun TopBarContactSeller(onClick: (() -> Unit)? = null) {
    // The 40dp close target sits at the right edge of a full-width 40dp bar, with the 24dp icon
    // centered in it. A tap calls onClick only when one was given.
    Box(
        modifier = Modifier
            .fillMaxWidth()
            .padding(bottom = 16.dp)
            .height(40.dp)
    ) {
        Box(
            modifier = Modifier
                .size(40.dp)
                .align(Alignment.CenterEnd)
                .clickable {
                    onClick?.invoke()
                }
        ) {
            Icon(
                imageVector = ImageVector.vectorResource(id = R.drawable.icon_close_24),
                contentDescription = null,
                modifier = Modifier.align(Alignment.Center)
            )
        }
    }
}

/**
 * The caller supplies spacing through the modifier. Thickness and color are fixed here and match
 * the map card's border color.
 */
@Composable
fun HorizontalDividerContactSeller(modifier: Modifier) {
    HorizontalDivider(
        modifier = modifier,
        thickness = 1.dp,
        color = colorResource(id = R.color.gray_400)
    )
}

@Composable
@Preview
fun ContactSellerSuccess() {
    // The preview fills the screen with fixed sample values. Because the call passes nine
    // arguments, the tenth constructor parameter (the dealer logo) must have a default. The null
    // photo URL becomes an empty string, and the null listener makes every button inert.
    ContainerView(
        viewModel = ContactSellerSuccessViewModel(
            ContactSellerSuccessModel(
                "YearMakeModel",
                "\$12312313",
                "DealerName",
                "DealerAddress",
                "DealerCity",
                37.7928048,
                -88.4134787,
                null,
                ContactSellerType.OFFER
            )
        ), null
    )
}
