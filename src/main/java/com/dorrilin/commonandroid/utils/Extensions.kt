/*
 * Provides standalone Kotlin helpers for an Android Compose app. They turn "**" markup into bold
 * text, second counts into clock strings and country codes into a firmware flavour. They also
 * compare version strings, clip content to an animated circle, pick vehicle drawables and query
 * contexts and locales. The functions share no state: each works only on its receiver and
 * arguments, apart from the clock read in isOld and the Constants sets used for the flavour
 * lookup. The Boolean circularReveal animates a 0 to 1 factor and hands it to the State overload,
 * which builds the clip circle with mapTo and calculateRadius.
 */
package com.dorrilin.commonandroid.utils

import android.app.Activity
import android.content.Context
import android.content.ContextWrapper
import android.location.Location
import android.os.SystemClock
import androidx.annotation.DrawableRes
import androidx.compose.animation.core.animateFloat
import androidx.compose.animation.core.tween
import androidx.compose.animation.core.updateTransition
import androidx.compose.runtime.State
import androidx.compose.ui.Modifier
import androidx.compose.ui.composed
import androidx.compose.ui.draw.drawWithCache
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.geometry.Size
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.debugInspectorInfo
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.withStyle
import com.dorrilin.commonandroid.R
import com.dorrilin.commonandroid.core.Constants
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.sqrt
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import timber.log.Timber

// Emulator detection is disabled; always reports false
fun isRunningDebugOnEmulator(): Boolean {
    Timber.d("Not Running in the emulator")
    return false
}

fun String.parseBold(): AnnotatedString {
    // Splitting on "**" leaves text between pairs of markers at odd indices, so "a **b** c" gives
    // ["a ", "b", " c"] and only "b" is bolded; an unmatched "**" bolds everything after it.
    val sequences = split("**", "**")

    return buildAnnotatedString {
        sequences.forEachIndexed { index, sequence ->
            if (index % 2 != 0) {
                withStyle(SpanStyle(fontWeight = FontWeight.Bold)) {
                    append(sequence)
                }
            } else {
                append(sequence)
            }
        }
    }
}

/**
 * Hours are padded to three digits, so 3725 seconds gives "001:02:05"; hours above 999 print at
 * full width.
 */
fun Long.toFormattedRunTimeClock(): String {
    val duration = this.toDuration(DurationUnit.SECONDS)

    return duration.toComponents { wholeHours, minutesComponent, secondsComponent, _ ->
        val hours = wholeHours.toString().padStart(3, '0')
        val minutes = minutesComponent.toString().padStart(2, '0')
        val seconds = secondsComponent.toString().padStart(2, '0')
        "$hours:$minutes:$seconds"
    }
}

/**
 * Seconds are dropped, not rounded: 3725 seconds gives "01:02", as does 3779.
 */
fun Long.toDashFormattedRunTimeClock(): String {
    val duration = this.toDuration(DurationUnit.SECONDS)

    return duration.toComponents { wholeHours, minutesComponent, _, _ ->
        val hours = wholeHours.toString().padStart(2, '0')
        val minutes = minutesComponent.toString().padStart(2, '0')
        "$hours:$minutes"
    }
}

/**
 * Europe sets are checked before US sets, and any code in neither, including unknown or
 * differently cased codes, falls back to ANZ.
 */
fun getFirmwareFlavourForIsoCode(isoCode: String) =
    when {
        Constants.EUROPE_COUNTRIES_ISO2.contains(isoCode) || Constants.EUROPE_COUNTRIES_ISO3.contains(isoCode) -> Constants.FirmwareFlavour.Europe
        Constants.US_COUNTRIES_ISO2.contains(isoCode) || Constants.US_COUNTRIES_ISO3.contains(isoCode) -> Constants.FirmwareFlavour.US
        else -> Constants.FirmwareFlavour.ANZ
    }

/**
 * Both times come from elapsedRealtimeNanos, so wall-clock changes don't matter; convert
 * truncates, so a fix 5h59m old gives 5 and is not old, while 6 hours or more is.
 */
fun Location.isOld() =
    TimeUnit.HOURS.convert((SystemClock.elapsedRealtimeNanos() - elapsedRealtimeNanos), TimeUnit.NANOSECONDS) >= 6

// Whether this version is different to `newVersion` only in the prefix
infix fun String.differsOnlyByPrefix(newVersion: String) =
    newVersion != this && dropAlphaPrefix() == newVersion.dropAlphaPrefix()

/** @return prefix-less version string*/
fun String.dropAlphaPrefix() =
    indexOfFirst { it.isDigit() }
        .takeIf { it != -1 }
        ?.let(::substring) ?: this

/**
 * Parts that aren't whole numbers become 0, so "v1.2b.3" gives [1, 0, 3].
 */
fun String.versionIntComponents() =
    dropAlphaPrefix()
        .split(".")
        .map { it.toIntOrNull() ?: 0 }

/**
 * True only when the receiver is strictly lower; "1.2" vs "1.2.1" is true, "1.3" vs "1.2.9" is
 * false at the second part, and equal versions are false.
 */
infix fun String.versionBelow(version: String) =
    this.versionIntComponents().let { firmwareVersion ->
        val installedVersion = version.versionIntComponents()

        firmwareVersion.forEachIndexed { index, i ->
            // There is another version number digit, and it's greater than the installed version digit
            if (index >= installedVersion.size || i > installedVersion[index]) return@let false
            // There is another version number digit, and it's smaller than the installed version digit
            if (i < installedVersion[index]) return@let true
        }

        // Reached when every shared part is equal; the shorter list counts as lower, so "1.2" is
        // below "1.2.0".
        firmwareVersion.count() < installedVersion.count()
    }

/**
 * "AB-123" is fleet; "UB-1" is not; "AB" is not, because drop(2) is empty and firstOrNull gives
 * null.
 */
fun String.isFleet() = !startsWith("UB") && drop(2).firstOrNull() == '-'

fun String.fleetName() = if (isFleet()) take(2) else null

/** A reveal modifier that expands [visible] from 0% to 100% */
fun Modifier.circularReveal(
    visible: Boolean,
    revealFrom: Offset = Offset(0.5f, 0.5f),
) = composed(
    inspectorInfo = debugInspectorInfo {
        name = "circularReveal"
        properties["visible"] = visible
        properties["revealFrom"] = revealFrom
    }
) {
    // The transition targets 1f when visible and 0f when hidden over a 400 ms tween, and the
    // resulting State is read during drawing rather than composition.
    val transition = updateTransition(visible, label = "Visibility")
    val factor = transition.animateFloat(transitionSpec = { tween(400) }, label = "revealFactor") {
        if (it) 1f else 0f
    }

    circularReveal(factor, revealFrom)
}

/** A modifier to draw a circular reveal of the composable, where [transitionProgress] is from
 * fully hidden (0) to fully revealed (1) */
fun Modifier.circularReveal(
    transitionProgress: State<Float>,
    revealFrom: Offset = Offset(0.5f, 0.5f),
) =
    drawWithCache {
        // Oval covering the revealed area, with the full radius scaled by the progress
        val rect = Path().apply {
            // A Rect built from center and radius is square, so addOval makes a circle; at
            // progress 0 the radius is 0 and nothing shows. Reading the State here makes
            // drawWithCache rebuild the path whenever the progress changes.
            val rect = Rect(
                center = revealFrom.mapTo(size),
                radius = calculateRadius(revealFrom, size) * transitionProgress.value
            )
            addOval(rect)
        }

        onDrawWithContent {
            // Intersect keeps only the content inside the circle and hides the rest.
            clipPath(
                rect,
                clipOp = ClipOp.Intersect
            ) {
                this@onDrawWithContent.drawContent()
            }
        }
    }

/**
 * revealFrom is a fraction of the bounds, so (0.5, 0.5) on a 200x100 size maps to (100, 50).
 */
private fun Offset.mapTo(size: Size) = Offset(x * size.width, y * size.height)

/**
 * Takes the distance from the origin to the farthest corner, so the circle covers all of the
 * bounds at progress 1; origin (0.25, 0.5) on 200x100 gives 0.75*200=150 and 0.5*100=50, then
 * sqrt(22500+2500) is about 158.1.
 */
private fun calculateRadius(normalizedOrigin: Offset, size: Size): Float {
    val radiusX = (if (normalizedOrigin.x > 0.5f) {
        normalizedOrigin.x
    } else {
        1 - normalizedOrigin.x
    }) * size.width
    val radiusY = (if (normalizedOrigin.y > 0.5f) {
        normalizedOrigin.y
    } else {
        1 - normalizedOrigin.y
    }) * size.height
    return sqrt((radiusX * radiusX) + (radiusY * radiusY))
}

@DrawableRes
fun getVehicleImage(
    modelName: String?,
    angle: VehicleAngle,
    colour: String?,
): Int {
    // Lowercasing makes the model and colour match regardless of case; a null or unknown model
    // falls to the default drawable.
    val normalisedModelName = modelName?.lowercase()
    val normalisedColour = colour?.lowercase()

    return when (normalisedModelName) {
        "gen4", "gen4.5" -> R.drawable.gen4_r
        "genx5se" -> when(angle) {
            VehicleAngle.Front -> R.drawable.genx5se_f
            VehicleAngle.Left -> R.drawable.genx5se_l
            VehicleAngle.Right -> R.drawable.genx5se_r
            VehicleAngle.RightSmall -> R.drawable.genx5se_rs
        }
        "duty" -> when(angle) {
            VehicleAngle.Front -> R.drawable.duty_f
            VehicleAngle.Left -> R.drawable.duty_l
            VehicleAngle.Right -> R.drawable.duty_r
            VehicleAngle.RightSmall -> R.drawable.duty_rs
        }
        "genx5adv" -> when(angle) {
            // Only the colour "white" picks the plain drawable; any other or null colour picks the
            // black variant.
            VehicleAngle.Right -> if (normalisedColour == "white") R.drawable.genx5adv_r else R.drawable.genx5adv_r_black
            VehicleAngle.Left -> if (normalisedColour == "white") R.drawable.genx5adv_l else R.drawable.genx5adv_l_black
            VehicleAngle.Front -> if (normalisedColour == "white") R.drawable.genx5adv_f else R.drawable.genx5adv_f_black
            VehicleAngle.RightSmall -> if (normalisedColour == "white") R.drawable.genx5adv_rs else R.drawable.genx5adv_rs_black
            else -> R.drawable.genx5adv_r
        }
        "genx5wrk" -> when(angle) {
            VehicleAngle.Front -> R.drawable.genx5wrk_f
            VehicleAngle.Left -> R.drawable.genx5wrk_l
            VehicleAngle.Right -> R.drawable.genx5wrk_r
            VehicleAngle.RightSmall -> R.drawable.genx5wrk_rs
        }
        else -> R.drawable.genx5adv_r
    }
}

/**
 * Recursively unwraps ContextWrapper layers until an Activity is found, returning null if the
 * chain ends at a context that is neither.
 */
fun Context.findActivity(): Activity? = when (this) {
    is Activity -> this
    is ContextWrapper -> baseContext.findActivity()
    else -> null
}

// Countries using imperial units: US, Myanmar and Liberia
fun Locale.isMetric(): Boolean =
    when (country.uppercase(this)) {
        "US", "MM", "LR" -> false
        else -> true
    }
