/*
 * Holds reusable composable lambdas for the start screen: a dimmed loading overlay, a brand image,
 * and two renders of SplashScreenContent with fixed inputs and no-op callbacks. The overlay must
 * run inside an AnimatedVisibilityScope and reads lambda-1 only when it composes, after the object
 * is initialised, so the declaration order here does not matter.
 */
package com.dorrilin.commonandroid.commonui.start

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.requiredSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.scale
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.layout.ContentScale
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.spinners.SpinnerWithOptionalIcon
import com.dorrilin.commonandroid.commonui.start.StartViewModel.UIState
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.repository.appversion.AppUpdateStatus
import com.dorrilin.commonandroid.utils.NetworkStatus

object `ComposableSingletons$StartScreenKt` {

  // Dimmed full-screen overlay with a centred spinner
  internal val `lambda-2`: @Composable AnimatedVisibilityScope.() -> Unit = {
        Box(
            modifier = Modifier.fillMaxSize().background(Color.Black.copy(alpha = 0.75f)),
            contentAlignment = Alignment.Center,
        ) {
          // requiredSize keeps the spinner at 40 dp even if the parent constrains it differently.
          SpinnerWithOptionalIcon(
              modifier = Modifier.requiredSize(40.dp),
              tintColor = UBCOTheme.colors.white,
              offline = true,
              icon = `lambda-1`,
          )
        }
  }

  /**
   * An empty icon slot, so the spinner draws no icon.
   */
  internal val `lambda-1`: @Composable () -> Unit = {}

  /**
   * ContentScale.Inside only shrinks the image to fit and never enlarges it, and scale(0.8f)
   * shrinks the drawing without changing its layout size.
   */
  internal val `lambda-3`: @Composable () -> Unit = {
        Image(
            painter = painterResource(R.drawable.splash_brand),
            contentDescription = "",
            modifier = Modifier.scale(0.8f),
            contentScale = ContentScale.Inside,
        )

  }

  /**
   * Network available with a default UIState.
   */
  internal val `lambda-4`: @Composable () -> Unit = {
    SplashScreenContent(
        networkStatus = NetworkStatus.Available,
        uiState = UIState(),
        getInternetAccess = { },
        getUpdatePermission = { },
    )
  }

  /**
   * The same content, but with UIState set to require an update.
   */
  internal val `lambda-5`: @Composable () -> Unit = {
    SplashScreenContent(
        networkStatus = NetworkStatus.Available,
        uiState = UIState(updateStatus = AppUpdateStatus.UpdateRequired, false),
        getInternetAccess = { },
        getUpdatePermission = { },
    )
  }
}
