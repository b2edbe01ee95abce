/*
 * Holds stored composable lambdas for the firmware update screen: a warning block for use inside
 * an animated-visibility scope, and seven lambdas that each render FirmwareUpdateContent from a
 * default UIState copied with a chosen UpdateState. Every state variant passes no-op cancel,
 * installUpdate and restart callbacks, so only the state passed in changes what is drawn. Because
 * they are object fields, each lambda is created once and then reused.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.text.BodyRegular
import com.dorrilin.commonandroid.commonui.text.UiText

public object `ComposableSingletons$FirmwareUpdateScreenKt` {
  /**
   * The AnimatedVisibilityScope receiver means this lambda can only run as the content of an
   * AnimatedVisibility call; it shows the firmware update warning with a 32 dp gap beneath it.
   */
  internal val `lambda-1`: @Composable AnimatedVisibilityScope.() -> Unit = {
    Column(
      modifier = Modifier,
      verticalArrangement = Arrangement.Top,
      horizontalAlignment = Alignment.Start,
    ) {
      // The full width lets TextAlign.Center center the text across the whole column rather than
      // within the text's own measured width.
      BodyRegular(
        modifier = Modifier.fillMaxWidth(),
        text = UiText.StringResource(
          R.string.firmware_update_warning,
        ),
        textAlign = TextAlign.Center,
      )
      Spacer(modifier = 
        Modifier.height(32.dp),
      )
    }
  }

  /**
   * READY on an otherwise default UIState; the lambdas below repeat this pattern with INSTALLING,
   * APPLYING, AWAITING, CANCELLING and SUCCESS.
   */
  internal val `lambda-2`: @Composable () -> Unit = {
    FirmwareUpdateContent(
      uiState = FirmwareUpdateViewModel.UIState().copy(
          state = FirmwareUpdateViewModel.UpdateState.READY,
        ),
      cancel = {
      },
      installUpdate = {
      },
      restart = {
      },
    )
  }

  internal val `lambda-3`: @Composable () -> Unit = {
    FirmwareUpdateContent(
      uiState = FirmwareUpdateViewModel.UIState().copy(
          state = FirmwareUpdateViewModel.UpdateState.INSTALLING,
        ),
      cancel = {
      },
      installUpdate = {
      },
      restart = {
      },
    )
  }

  /**
   * Uses the same INSTALLING state as the previous lambda but also sets componentType to
   * ComponentType.TCU, so the two differ only in component type.
   */
  internal val `lambda-4`: @Composable () -> Unit = {
    FirmwareUpdateContent(
      uiState = FirmwareUpdateViewModel.UIState().copy(
          componentType = ComponentType.TCU,
          state = FirmwareUpdateViewModel.UpdateState.INSTALLING,
        ),
      cancel = {
      },
      installUpdate = {
      },
      restart = {
      },
    )
  }

  internal val `lambda-5`: @Composable () -> Unit = {
    FirmwareUpdateContent(
      uiState = FirmwareUpdateViewModel.UIState().copy(
          state = FirmwareUpdateViewModel.UpdateState.APPLYING,
        ),
      cancel = {
      },
      installUpdate = {
      },
      restart = {
      },
    )
  }

  internal val `lambda-6`: @Composable () -> Unit = {
    FirmwareUpdateContent(
      uiState = FirmwareUpdateViewModel.UIState().copy(
          state = FirmwareUpdateViewModel.UpdateState.AWAITING,
        ),
      cancel = {
      },
      installUpdate = {
      },
      restart = {
      },
    )
  }

  internal val `lambda-7`: @Composable () -> Unit = {
    FirmwareUpdateContent(
      uiState = FirmwareUpdateViewModel.UIState().copy(
          state = FirmwareUpdateViewModel.UpdateState.CANCELLING,
        ),
      cancel = {
      },
      installUpdate = {
      },
      restart = {
      },
    )
  }

  /**
   * SUCCESS is the last state rendered here, and its restart callback is still a no-op.
   */
  internal val `lambda-8`: @Composable () -> Unit = {
    FirmwareUpdateContent(
      uiState = FirmwareUpdateViewModel.UIState().copy(
          state = FirmwareUpdateViewModel.UpdateState.SUCCESS,
        ),
      cancel = {
      },
      installUpdate = {
      },
      restart = {
      },
    )
  }
}
