/*
 * Provides two composables that link a platform callback to composition. One registers a
 * BroadcastReceiver for one action, and the other adds a lifecycle observer to the current
 * LifecycleOwner. Each one registers inside a DisposableEffect and unregisters in onDispose. Each
 * one reads its callback through rememberUpdatedState, so a recomposition that passes a new lambda
 * does not register again.
 */
package com.dorrilin.commonandroid.commonui.broadcastreceivers

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.platform.LocalLifecycleOwner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner

@Composable
fun SystemBroadcastReceiver(
    systemAction: String,
    setHighestPriority: Boolean = false,
    onSystemEvent: (intent: Intent?) -> Unit
) {
    val context = LocalContext.current
    // The receiver always calls the newest lambda without restarting the effect, because
    // onSystemEvent is not an effect key.
    val currentOnSystemEvent by rememberUpdatedState(onSystemEvent)

    // The effect restarts only when the context or the action changes, and it unregisters the old
    // receiver first. A change to setHighestPriority alone does not register again.
    DisposableEffect(context, systemAction) {
        val intentFilter =
            IntentFilter(systemAction).apply {
                if (setHighestPriority) {
                    priority = IntentFilter.SYSTEM_HIGH_PRIORITY
                }
            }
        val broadcast = object : BroadcastReceiver() {
            override fun onReceive(context: Context?, intent: Intent?) {
                currentOnSystemEvent(intent)
            }
        }

        context.registerReceiver(broadcast, intentFilter)

        onDispose {
            context.unregisterReceiver(broadcast)
        }
    }
}


@Composable
fun OnLifecycleEvent(onEvent: (owner: LifecycleOwner, event: Lifecycle.Event) -> Unit) {
    val eventHandler = rememberUpdatedState(onEvent)
    val lifecycleOwner = rememberUpdatedState(LocalLifecycleOwner.current)

    // Keyed on the owner, so a new LifecycleOwner moves the observer to its lifecycle after the
    // old observer is removed.
    DisposableEffect(lifecycleOwner.value) {
        val lifecycle = lifecycleOwner.value.lifecycle
        val observer = object : LifecycleEventObserver {
            override fun onStateChanged(source: LifecycleOwner, event: Lifecycle.Event) {
                eventHandler.value(source, event)
            }
        }

        // Lifecycle delivers catch-up events up to the current state on add, so onEvent can run
        // immediately, for example ON_CREATE then ON_START.
        lifecycle.addObserver(observer)
        onDispose {
            lifecycle.removeObserver(observer)
        }
    }
}
