/*
 * Holds the fixed sizes, paddings and elevations used to lay out the app's Compose screens, with
 * one read-only value per measurement, grouped by screen. A single class carries all of them as
 * constructor properties. A caller builds one instance, passing every required size, and then
 * reads fields from it while drawing. Nothing here computes or changes a value after construction.
 */
package com.dorrilin.commonandroid.commonui.theme

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Every property is a val set once in the constructor, so an instance cannot change after it is
 * built. Parameters without defaults must be passed by the caller. Those with defaults may be left
 * out: bottomBarCardElevation at 10.dp, popupElevation at 30.dp, and the popup content paddings of
 * 8.dp and 16.dp. Several required parameters come after defaulted ones, so a caller must use
 * named arguments to skip a default. This is a plain class rather than a data class, so it has no
 * generated equals, copy or toString, and two instances compare by reference.
 */
class UBCODimensions(
    // Generic
    val pageHeaderHeight: Dp,
    val pageHeaderBtIconSize: Dp,
    val closeButtonSize: Dp,
    val closeButtonIconSize: Dp,
    val closeButtonElevationDefaults: CloseButtonElevation = CloseButtonElevation(
        10.dp,
        16.dp,
        0.dp,
        10.dp,
        10.dp
    ),
    val blackRoundedButtonHeight: Dp,
    val defaultStartEndPadding: PaddingValues,

    // Permissions Request Page
    val permissionsRequestPadding: PaddingValues,
    val permissionsSpacerThickness: Dp,
    val permissionsLargeSpacerThickness: Dp,

    // Permissions Result Page
    val permissionsResultPadding: PaddingValues,

    // Home Page
    val homeTopBarTopPadding: PaddingValues,
    val homeTopBarIconSize: Dp,
    val bottomBarCardElevation: Dp = 10.dp,
    val bottomCardHeight: Dp,
    val bottomCardHorizontalPadding: PaddingValues,
    val bottomCardContentHorizontalPadding: PaddingValues,
    val bottomCardImageHeight: Dp,
    val bottomCardBikeImageWidth: Dp,
    val bottomCardTextColumnPadding: PaddingValues,
    val bottomCardBtCircleSize: Dp,
    val bottomCardBtIconSize: Dp,
    val bottomCardBottomPadding: PaddingValues,

    // Home/Connection Page
    val innerLogoPadding: Dp,
    val ubcoIconPadding: Dp,
    val btIconPadding: Dp,

    // Search For Ubco And Connecting Page
    val searchHeadingTopPadding: Dp,
    val searchCirclesTopPadding: Dp,
    val searchHintTopPadding: Dp,
    val searchUbcoSpinnerSize: Dp,
    val searchUbcoLogoPadding: Dp,
    val searchDontSeeYouUbcoButtonTopPadding: Dp,

    // List of devices
    val inputFieldRadius: Dp,
    val listCardCornerRadius: Dp,
    val listItemCardWidthSingle: Dp,
    val listItemCardWidthMultiple: Dp,
    val listItemCardHeight: Dp,
    val listSpacerWidth: Dp,
    val listItemTitleMargins: Dp,
    val listImageStartEndPadding: Dp,
    val listImageTopPadding: Dp,
    val listImageHeight: Dp,
    val listButtonHorizontalPadding: Dp,
    val listButtonTopPadding: Dp,

    // Pairing
    val pairingDeviceNameTopPadding: Dp,
    val pairingImageHorizontalPadding: Dp,
    val pairingImageHeight: Dp,
    val pairingAnimationWidth: Dp,
    val pairingAnimationTopPadding: Dp,
    val pairingTickIconSize: Dp,
    val pairingExplainerTopPadding: Dp,
    val pairingExplainerCardHorizontalPadding: Dp,
    val pairingExplainerCardTopPadding: Dp,
    val pairingExplainerCardHeight: Dp,
    val pairingCardPadding: Dp,

    // Pairing animation
    val pairingAnimationPhoneImageWidth: Dp,
    val pairingAnimationPhoneImageHeight: Dp,
    val pairingAnimationSignalStartPadding: Dp,
    val pairingAnimationDotsHorizontalPadding: Dp,
    val pairingAnimationDotsSpacerSize: Dp,
    val pairingAnimationUbcoLogoWidth: Dp,
    val pairingAnimationUbcoLogoHeight: Dp,

    // VMS Mode Lock Overlay
    val vmsModeIconSize: Dp,

    // List View in Popup Dialog
    val minListViewRowTopBottomPadding: PaddingValues = PaddingValues(top = 8.dp, bottom = 8.dp),

    // Popup Dialog
    val popupElevation: Dp = 30.dp,
    val minContentPadding: PaddingValues = PaddingValues(8.dp),
    val maxContentPadding: PaddingValues = PaddingValues(16.dp),
)
