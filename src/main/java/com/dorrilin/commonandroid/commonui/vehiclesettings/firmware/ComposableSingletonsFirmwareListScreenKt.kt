/*
 * Holds stored composable lambdas for the firmware list screen: an empty one, and one that renders
 * FirmwareScreenContent from a default UIState.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.net.Uri
import androidx.compose.runtime.Composable
import com.dorrilin.bleandroid.core.ComponentType

public object ComposableSingletonsFirmwareListScreenKt {
  internal val `lambda-1`: @Composable () -> Unit = {
  }

  /**
   * Both callbacks discard their inputs, so interacting with the rendered content has no effect.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    FirmwareScreenContent(
      FirmwareListViewModel.UIState(),
      { _: Uri?, _: ComponentType, _: String ->
      },
      {
      },
    )
  }
}
