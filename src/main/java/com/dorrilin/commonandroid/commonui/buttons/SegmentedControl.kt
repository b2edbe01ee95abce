/*
 * Draws a horizontal pill of equal-width segments with a sliding highlight behind the selected
 * one, and reports taps as segment indices. SegmentedControl copies its inputs into a remembered
 * SegmentedControlState on every composition. A custom Layout then measures the Segments row first
 * and sizes the Thumb to one segment's width. Taps go through the state's pointer modifier, which
 * uses waitForUpOrCancellation and maps the release point to an index, while accessibility clicks
 * go through each cell's semantics. Both paths call the state's wrapped callback, which drops
 * selections while disabled.
 */
package com.dorrilin.commonandroid.commonui.buttons

import androidx.compose.animation.animateColorAsState
import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.requiredHeight
import androidx.compose.foundation.layout.wrapContentWidth
import androidx.compose.foundation.selection.selectableGroup
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.LocalTextStyle
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.input.pointer.AwaitPointerEventScope
import androidx.compose.ui.input.pointer.PointerEventPass
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.changedToUp
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.input.pointer.positionChangeConsumed
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.selected
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.stateDescription
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.tooling.preview.Preview
import androidx.compose.ui.unit.Constraints
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.toSize
import androidx.compose.ui.unit.dp

import com.dorrilin.commonandroid.commonui.text.CaptionMedium
import com.dorrilin.commonandroid.commonui.text.UiText
import com.dorrilin.commonandroid.commonui.theme.UBCOTheme

@Composable
fun <T> SegmentedControl(
    segments: List<T>,
    selectedSegment: T,
    onSegmentSelected: (Int) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    cellContent: @Composable (item: T) -> Unit,
) {
    // The state object survives recompositions, but its fields are reassigned below each time, so
    // the long-lived pointer coroutine always reads the latest count, selection and callback.
    val state = remember { SegmentedControlState() }
    state.segmentCount = segments.count()
    // indexOf compares with equals and yields the first match, or -1 when selectedSegment is not
    // in the list.
    state.selectedSegment = segments.indexOf(selectedSegment)
    // Rebuilt only when enabled or the callback changes; this enabled check covers both the touch
    // and the accessibility paths.
    state.onSegmentSelected = remember(enabled, onSegmentSelected) {
        { index: Int ->
            if (enabled) {
                onSegmentSelected(index)
            }
        }
    }
    // Animates the fractional index, so a change from 1 to 3 slides the thumb across segment 2
    // instead of jumping.
    val selectedIndexOffset by animateFloatAsState(state.selectedSegment.toFloat())
    Layout(
        content = {
            Thumb(enabled)
            Segments(state, segments, cellContent)
        },
        modifier = modifier
            .fillMaxWidth()
            .requiredHeight(48.dp)
            .then(state.inputModifier)
            .background(UBCOTheme.colors.gray600, RoundedCornerShape(24.dp))
            .padding(8.dp),
    ) { measurables, constraints ->
        val thumbMeasurable = measurables[0]
        // The row is measured first because the thumb's size derives from it; segments must be
        // non-empty, since the row width is divided by their count.
        val segmentsPlaceable = measurables[1].measure(constraints)
        val thumbPlaceable = thumbMeasurable.measure(
            Constraints.fixed(
                width = segmentsPlaceable.width / segments.count(),
                height = segmentsPlaceable.height
            )
        )
        layout(segmentsPlaceable.width, segmentsPlaceable.height) {
            // With a 300 px row and five segments each slot is 60 px, so an animated index of 2.5
            // places the thumb at x = 150.
            val baseOffset = segmentsPlaceable.width / segments.count()
            thumbPlaceable.placeRelative(
                (selectedIndexOffset * baseOffset).toInt(),
                0
            )
            // Placed after the thumb so the labels draw on top of it.
            segmentsPlaceable.placeRelative(IntOffset.Zero)
        }
    }
}

@Composable
fun SegmentText(text: String, selected: Boolean, enabled: Boolean = true) {
    // White when selected so the text reads on the primary-colored thumb, primary otherwise.
    val color by animateColorAsState(
        if (selected) UBCOTheme.colors.white else UBCOTheme.colors.primary,
        tween(ANIMATION_DURATION)
    )
    val alpha by animateFloatAsState(
        if (enabled) 1f else 0.5f,
        tween(ANIMATION_DURATION)
    )
    CaptionMedium(
        modifier = Modifier.alpha(alpha),
        color = color,
        text = UiText.DynamicString(text)
    )
}

@Composable
private fun Thumb(enabled: Boolean) {
    // Fades the thumb to half opacity when disabled, over the same duration as the labels.
    val alpha by animateFloatAsState(
        if (enabled) 1f else 0.5f,
        tween(ANIMATION_DURATION)
    )
    Box(
        modifier = Modifier
            .alpha(alpha)
            .background(
                color = UBCOTheme.colors.primary,
                shape = RoundedCornerShape(16.dp)
            )
    )
}

@Composable
private fun <T> Segments(
    state: SegmentedControlState,
    segments: List<T>,
    content: @Composable (T) -> Unit
) {
    CompositionLocalProvider(
        LocalTextStyle provides TextStyle(
            fontWeight = FontWeight.Medium
        )
    ) {
        Row(
            modifier = Modifier
                .fillMaxWidth()
                .selectableGroup(),
            horizontalArrangement = Arrangement.Start,
            verticalAlignment = Alignment.Top
        ) {
            segments.forEachIndexed { index, segment ->
                val selected = index == state.selectedSegment
                // mergeDescendants folds the cell content into one accessibility node carrying
                // selection, role and a click action routed through the state's enabled-checking
                // callback.
                val a11yModifier = Modifier.semantics(mergeDescendants = true) {
                    this.selected = selected
                    role = Role.Button
                    onClick {
                        state.onSegmentSelected(index)
                        true
                    }
                    stateDescription = if (selected) "Selected" else "Not selected"
                }
                // weight(1f) gives every cell an equal share of the row, matching the thumb width
                // computed in SegmentedControl.
                Box(
                    modifier = Modifier
                        .weight(1f)
                        .then(a11yModifier)
                        .padding(6.dp)
                        .wrapContentWidth(),
                    contentAlignment = Alignment.Center,
                ) {
                    content(segment)
                }
            }
        }
    }
}

/**
 * Waits for the up event and returns its [PointerInputChange], or null if a pointer leaves
 * [inBounds] or the gesture is consumed.
 */
private suspend fun AwaitPointerEventScope.waitForUpOrCancellation(
    inBounds: Rect
): PointerInputChange? {
    while (true) {
        val event = awaitPointerEvent(PointerEventPass.Main)
        // Returns the first change once every pointer reports up.
        if (event.changes.all { it.changedToUp() }) {
            // All pointers are up
            return event.changes[0]
        }
        // Ends the gesture without a result when any pointer's down change was consumed or its
        // position falls outside inBounds.
        if (event.changes.any {
                !(!it.consumed.downChange && inBounds.contains(it.position))
            }
        ) {
            return null // Canceled
        }

        // Check for cancel by position consumption. We can look on the Final pass of the
        // existing pointer event because it comes after the pass we checked above.
        val consumeCheck = awaitPointerEvent(PointerEventPass.Final)
        if (consumeCheck.changes.any { it.positionChangeConsumed() }) {
            return null
        }
    }
}

@Preview
@Composable
fun AdvancedSegmentControlPreview() {
    // remember keeps the same list instance across recompositions.
    val segments = remember {
        listOf("Off", "Min", "Med", "High", "Max")
    }
    // The callback receives an index, so it is mapped back to the item to keep selectedSegment an
    // element of segments.
    var selectedSegment by remember { mutableStateOf(segments.first()) }

    SegmentedControl(segments, selectedSegment, onSegmentSelected = {
        selectedSegment = segments[it]
    }, enabled = true) {
        SegmentText(text = it, selected = selectedSegment == it, enabled = true)
    }
}

/**
 * Milliseconds for the tweens of label color, label alpha and thumb alpha; the thumb's slide uses
 * the default animation spec.
 */
private const val ANIMATION_DURATION = 250

/**
 * Selection before the first composition, equal to what indexOf returns for a missing item.
 */
private const val NO_SEGMENT_INDEX = -1

/**
 * Holds what the control was last composed with. [inputModifier] reports a tap as the index of the
 * segment under the point where it is released; a gesture that leaves the control is dropped.
 */
private class SegmentedControlState {
    var segmentCount = 0
    var selectedSegment = NO_SEGMENT_INDEX
    var onSegmentSelected: (Int) -> Unit = {}

    /**
     * Keyed on Unit, so the gesture coroutine is started once and relies on the reassigned fields
     * above. It sits before background and padding in the modifier chain, so its size includes the
     * 8 dp padding.
     */
    val inputModifier = Modifier.pointerInput(Unit) {
        awaitEachGesture {
            awaitFirstDown()
            // The bounds are this modifier's own size, so moving out of the control before release
            // cancels the tap.
            val up = waitForUpOrCancellation(Rect(Offset.Zero, size.toSize())) ?: return@awaitEachGesture
            if (segmentCount > 0) {
                val inset = 8.dp.toPx()
                // The 8 dp inset removes the padding on each side. Example at density 1:
                // size.width 316 and five segments, a release at x = 200 gives 192 × 5 / 300 =
                // 3.2, so index 3.
                val index = ((up.position.x - inset) * segmentCount / (size.width - 2 * inset)).toInt()
                // A release in the padding can compute about -0.07 (toInt gives 0) or 5.07 (gives
                // 5); coercion clamps the latter to 4.
                onSegmentSelected(index.coerceIn(0, segmentCount - 1))
            }
        }
    }
}
