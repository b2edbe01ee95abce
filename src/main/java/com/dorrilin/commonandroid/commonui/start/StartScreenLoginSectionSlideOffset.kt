package com.dorrilin.commonandroid.commonui.start

/**
 * Receives the content height in pixels, so 400px content starts 400px lower.
 */
internal val StartScreenLoginSectionSlideOffset: (Int) -> Int = {
        // Starts one full content height below its final position
        it
    }
