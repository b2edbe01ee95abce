/*
 * Renders a vehicle dashboard in Compose: an animated arc gauge with a large speed number,
 * drive-state icons, power, regen and battery readouts, two motor temperatures and a runtime
 * section. DashScreen is the stateful entry point. It collects one-shot events from DashViewModel,
 * keeps the display awake while shown, and passes the view model's UIState down to
 * DashScreenContent. DashScreenContent holds only a status-bar flag and lays out the leaf
 * composables, which just draw what they are given. Most readouts show "-", and the indicators
 * fade out, while battery is null, even if other fields already hold values.
 */
package com.dorrilin.commonandroid.commonui.dash

import android.view.WindowManager
import androidx.compose.animation.AnimatedVisibility
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.animation.fadeIn
import androidx.compose.animation.fadeOut
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.offset
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.graphics.Brush
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.TileMode
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.compose.LocalLifecycleOwner
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import com.dorrilin.bleandroid.models.PowerOutput
import com.dorrilin.bleandroid.models.RegenerativeBraking
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.commonui.buttons.PageHeader
import com.dorrilin.commonandroid.commonui.text.CaptionMedium
import com.dorrilin.commonandroid.commonui.text.DisplayMedium
import com.dorrilin.commonandroid.commonui.text.DisplayXLarge
import com.dorrilin.commonandroid.commonui.text.TinyLabel
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.text.UiText.DynamicString
import com.dorrilin.commonandroid.commonui.text.UiText.StringResource
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme
import com.dorrilin.commonandroid.commonui.theme.setSystemBarsColours
import com.dorrilin.commonandroid.utils.findActivity

@Composable
fun DashScreen(
    viewModel: DashViewModel,
    onNavigateBack: () -> Unit
) {
    val context = LocalContext.current

    // The constant key means the collection starts once when DashScreen enters composition and is
    // cancelled when it leaves. Each event goes to a DashScreenEventCollector built with
    // onNavigateBack.
    LaunchedEffect("ViewModelEvents") {
        viewModel.dashViewModelEvents.collect(DashScreenEventCollector(onNavigateBack))
    }

    // The flag is added on entry and cleared in onDispose, so leaving the screen lets the display
    // sleep again. If findActivity returns null, both steps are skipped.
    DisposableEffect(key1 = "Keep screen on") {
        val window = context.findActivity()?.window
        window?.addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        onDispose {
            window?.clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON)
        }
    }

    val lifecycleOwner = LocalLifecycleOwner.current
    val dashState by viewModel.dashState.collectAsStateWithLifecycle(initialValue = null, lifecycle = lifecycleOwner.lifecycle)
    val disconnectedState by viewModel.disconnectedState.collectAsStateWithLifecycle(initialValue = null, lifecycle = lifecycleOwner.lifecycle)

    // collectAsStateWithLifecycle stops collecting while the lifecycle is below its default
    // minimum state (STARTED). Every new UIState recomposes the whole content.
    DashScreenContent(
        uiState = viewModel.uiState.collectAsStateWithLifecycle().value,
        onCloseButtonClick = {
            viewModel.onCloseButtonClick()
        },
    )
}

@Composable
fun DashScreenContent(
    uiState: DashViewModel.UIState,
    onCloseButtonClick: () -> Unit,
) {
    // Starts false and is set to true only by the close button, just before the close callback
    // runs. The next recomposition then passes true to setSystemBarsColours. remember keeps the
    // flag across recompositions, but it resets if the content leaves composition.
    val statusBarColour = remember { mutableStateOf(false) }

    // Runs on every recomposition with the current flag value, not once.
    setSystemBarsColours(statusBarColour.value)

    Surface(
        modifier = Modifier
            .fillMaxSize()
    ) {
        // Surface lays its children on top of each other, so this gradient Box sits behind the
        // Column drawn after it. The top 40% is solid primary, which then blends into dashGradient
        // at the bottom edge.
        Box(
            modifier = Modifier
                .fillMaxSize()
                .background(
                    Brush.verticalGradient(
                        0.4f to UBCOTheme.colors.primary,
                        1f to UBCOTheme.colors.dashGradient,
                        tileMode = TileMode.Clamp
                    )
                )
        )

        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {

            PageHeader(
                modifier = Modifier,
                colour = Color.Transparent,
                showCloseButton = true,
                onCloseButtonClick = remember(statusBarColour, onCloseButtonClick) {
                    {
                        statusBarColour.value = true
                        onCloseButtonClick()
                    }
                },
                pageTitle = DynamicString("")
            )

            Spacer(modifier = Modifier.heightIn(min = 0.dp, max = 24.dp))

            // The arc and the speed column are stacked and centred in the same 80%-width box, so
            // the number sits inside the gauge.
            Box(
                modifier = Modifier
                    .fillMaxWidth(0.8f),
                contentAlignment = Alignment.Center
            ) {
                // A null speed is drawn as 0, which also fades out the foreground arc.
                ArcProgressbar(speed = uiState.speed ?: 0f)

                Column(
                    modifier = Modifier
                        .fillMaxWidth()
                        .padding(top = 18.dp),
                    verticalArrangement = Arrangement.Center,
                    horizontalAlignment = Alignment.CenterHorizontally
                ) {
                    // Screens 320dp wide or less use 120sp instead of 150sp, so the digits fit
                    // inside the narrower gauge.
                    val fontSize =
                        if (LocalConfiguration.current.screenWidthDp <= 320) 120.sp else 150.sp
                    val speedText = uiState.appUnits.unitSpeed.getScaledValue(
                        uiState.speed,
                        defaultValue = "0"
                    )
                    // lineHeight is far smaller than the font size, which packs the digits tightly
                    // against the unit label below.
                    Text(
                        text = speedText,
                        color = UBCOTheme.colors.white,
                        fontSize = fontSize,
                        fontWeight = FontWeight.Bold,
                        lineHeight = 48.sp
                    )

                    // The -12dp offset pulls the unit label up under the speed digits.
                    CaptionMedium(
                            modifier = Modifier.offset(y = (-12).dp),
                            color = UBCOTheme.colors.gray700.copy(alpha = 0.5f),
                            text = uiState.appUnits.unitSpeed.label
                    )

                    Indicators(
                        neutral = uiState.neutral,
                        learner = uiState.learner,
                        stealth = uiState.stealth,
                        battery = uiState.battery
                    )
                }
            }

            // The battery value is read once, so both when expressions below can test it for null.
            // Power and regen therefore show "-" without a battery reading, even when their own
            // values are known.
            val battery = uiState.battery

            Row(
                modifier = Modifier
                    .fillMaxWidth(0.85f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                TextIndicator(
                    title = StringResource(R.string.power),
                    value = if (battery == null) DynamicString("-") else when (uiState.power) {
                        null -> DynamicString("-")
                        PowerOutput.Eco -> DynamicString(
                            stringResource(R.string.power_eco).uppercase()
                        )
                        PowerOutput.Normal -> DynamicString(
                            stringResource(R.string.power_normal_dash).uppercase()
                        )
                        PowerOutput.Max -> DynamicString(
                            stringResource(R.string.power_max).uppercase()
                        )
                    }
                )
                Spacer(modifier = Modifier.width(16.dp))
                TextIndicator(
                    title = StringResource(R.string.regen),
                    value = if (battery == null) DynamicString("-") else when (uiState.regen) {
                        null -> DynamicString("-")
                        RegenerativeBraking.Off -> DynamicString(
                            stringResource(R.string.off).uppercase()
                        )
                        RegenerativeBraking.Min -> DynamicString(
                            stringResource(R.string.regen_min).uppercase()
                        )
                        RegenerativeBraking.Mid -> DynamicString(
                            stringResource(R.string.regen_med).uppercase()
                        )
                        RegenerativeBraking.High -> DynamicString(
                            stringResource(R.string.regen_high).uppercase()
                        )
                        RegenerativeBraking.Max -> DynamicString(
                            stringResource(R.string.regen_max).uppercase()
                        )
                    }
                )

                Spacer(modifier = Modifier.width(16.dp))

                TextIndicator(
                    title = DynamicString(stringResource(R.string.battery).uppercase()),
                    value = if (uiState.battery == null) DynamicString("-") else DynamicString("${uiState.battery}%")
                )
            }

            Spacer(modifier = Modifier.height(12.dp))

            Row(
                modifier = Modifier
                    .fillMaxWidth(0.85f),
                horizontalArrangement = Arrangement.SpaceEvenly,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Motor temperatures are blanked in neutral as well as without a battery reading.
                // Otherwise, unitTemperature formats the raw value.
                TemperatureIndicator(
                    title = StringResource(R.string.front_motor),
                    value = if (uiState.neutral || uiState.battery == null) DynamicString("-") else uiState.appUnits.unitTemperature.format(
                        uiState.frontMotorTemp
                    )
                )
                Spacer(modifier = Modifier.width(16.dp))
                TemperatureIndicator(
                    title = StringResource(R.string.rear_motor),
                    value = if (uiState.neutral || uiState.battery == null) DynamicString("-") else uiState.appUnits.unitTemperature.format(
                        uiState.rearMotorTemp
                    )
                )
            }

            Spacer(modifier = Modifier.height(24.dp))

            // The runtime section appears only once both battery and runtime are non-null, and it
            // fades in and out rather than jumping.
            AnimatedVisibility(
                visible = (uiState.battery != null && uiState.runtime != null), enter = fadeIn(),
                exit = fadeOut()
            ) {
                DashScreenRuntimeContent(uiState = uiState)
            }

        }
    }
}

/**
 * Shows the learner icon, a gear letter and the stealth icon in a row. Each fades over 250ms
 * through its own animateFloatAsState. Alpha 0 hides an item but keeps its space, so the gear
 * letter stays centred whichever icons are visible.
 */
@Composable
fun Indicators(neutral: Boolean, learner: Boolean, stealth: Boolean, battery: Int?) {
    Row(
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {
        // The learner icon is visible only when learner is true and a battery reading exists.
        val learnerAlpha by animateFloatAsState(
            targetValue = if (learner && battery != null) 1f else 0f,
            animationSpec = tween(250) // Adjust duration as needed
        )
        Image(
            painter = painterResource(R.drawable.icon_learner),
            contentDescription = "learner",
            modifier = Modifier.alpha(learnerAlpha)
        )
        Spacer(modifier = Modifier.width(24.dp))

        val textAlpha by animateFloatAsState(
            targetValue = if (battery != null) 1f else 0f,
            animationSpec = tween(250) // Adjust duration as needed
        )
        // Shows "N" when neutral and "D" otherwise, and hides the letter entirely while battery is
        // null.
        DisplayXLarge(
            modifier = Modifier.alpha(textAlpha),
            color = UBCOTheme.colors.green,
            text = DynamicString(if (neutral) "N" else "D")
        )

        Spacer(modifier = Modifier.width(24.dp))

        // The stealth icon uses the same rule as learner: the stealth flag plus a non-null
        // battery.
        val stealthAlpha by animateFloatAsState(
            targetValue = if (stealth && battery != null) 1f else 0f,
            animationSpec = tween(250) // Adjust duration as needed
        )
        Image(
            painter = painterResource(R.drawable.icon_stealth),
            contentDescription = "stealth",
            modifier = Modifier.alpha(stealthAlpha),
        )
    }
}

/**
 * Stacks a small title above a large value, left-aligned, both in gray700. It is used for the
 * power, regen and battery readouts.
 */
@Composable
fun TextIndicator(title: UiText, value: UiText) {
    Column(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 19.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.Start
    ) {
        TinyLabel(text = title, color = UBCOTheme.colors.gray700)
        DisplayMedium(text = value, color = UBCOTheme.colors.gray700)
    }
}

/**
 * Uses the same title/value pair as TextIndicator, with a temperature icon to its left. The icon
 * has no content description, so accessibility services skip it.
 */
@Composable
fun TemperatureIndicator(title: UiText, value: UiText) {
    Row(
        modifier = Modifier.padding(horizontal = 8.dp, vertical = 19.dp),
        horizontalArrangement = Arrangement.Center,
        verticalAlignment = Alignment.CenterVertically
    ) {

        Image(
            painter = painterResource(R.drawable.temperature),
            contentDescription = null
        )

        Spacer(modifier = Modifier.width(12.dp))

        Column(
            verticalArrangement = Arrangement.Center,
            horizontalAlignment = Alignment.Start
        ) {
            TinyLabel(text = title, color = UBCOTheme.colors.gray700)
            DisplayMedium(text = value, color = UBCOTheme.colors.gray700)
        }
    }
}

/**
 * Draws a gauge as a fixed background arc plus a foreground arc whose length follows speed. Angles
 * in drawArc are measured clockwise from three o'clock.
 */
@Composable
fun ArcProgressbar(
    speed: Float,
    thickness: Dp = 20.dp,
    foregroundIndicatorColor: Color = UBCOTheme.colors.white,
    backgroundIndicatorColor: Color = UBCOTheme.colors.black400,
    startAngle: Float = 135f,
    dataPlanLimit: Float = 50f,
) {
    // The gap left open at the bottom is twice the distance of startAngle past 90 degrees. With
    // the default 135 this gives 90 degrees, so the track sweeps 270 degrees from lower-left round
    // to lower-right.
    val gapBetweenEnds = (startAngle - 90) * 2

    // Speed is capped at dataPlanLimit before animating, so anything at or above 50 by default
    // fills the whole track. Changes ease in over one second.
    val animateNumber by animateFloatAsState(
        targetValue = speed.coerceAtMost(dataPlanLimit),
        animationSpec = tween(durationMillis = 1000)
    )

    // The foreground arc fades out only when speed is exactly 0, after a 200ms delay. It fades
    // back in with no delay once speed is positive.
    val animateForegroundCircleAlpha by animateFloatAsState(
        targetValue = if (speed == 0f) 0f else 1f,
        animationSpec = tween(250, if (speed > 0f) 0 else 200) // Adjust duration as needed
    )

    // The same square, full-width modifier sizes both the Box and the Canvas, so the arcs are
    // drawn in a square area.
    val modifier = Modifier
        .fillMaxWidth()
        .aspectRatio(1f)

    Box(
        modifier = modifier,
        contentAlignment = Alignment.Center
    ) {
        Canvas(
            modifier = modifier
        ) {
            drawArc(
                color = backgroundIndicatorColor,
                startAngle = startAngle,
                sweepAngle = 360f - gapBetweenEnds,
                useCenter = false,
                style = Stroke(width = thickness.toPx(), cap = StrokeCap.Round)
            )

            // The animated value is scaled to the open part of the track. For example, speed 25
            // with limit 50 and a 270-degree track gives a 135-degree sweep. Reading it inside the
            // draw block makes each animation frame redraw the arc.
            val sweepAngle = (animateNumber / dataPlanLimit) * (360 - gapBetweenEnds)

            drawArc(
                color = foregroundIndicatorColor,
                startAngle = startAngle,
                sweepAngle = sweepAngle,
                useCenter = false,
                alpha = animateForegroundCircleAlpha,
                style = Stroke(width = thickness.toPx(), cap = StrokeCap.Round)
            )
        }
    }
}

/**
 * Wraps its content in UBCOTheme, the theme whose colours the dash composables read.
 */
@Preview
@Composable
fun DashScreenContentPreview(

) {
    UBCOTheme {
        lambda1()
    }
}
