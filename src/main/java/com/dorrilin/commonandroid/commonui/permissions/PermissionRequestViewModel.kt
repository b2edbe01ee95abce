/*
 * Tracks how far the startup permission request has got, exposed as a read-only StateFlow for the
 * UI to observe. Each callback launches a coroutine in viewModelScope that sets the state. Only
 * the request callback also saves, through the repository, that permissions were requested. No
 * method here moves the state back to NOT_REQUESTED.
 */
package com.dorrilin.commonandroid.commonui.permissions

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.dorrilin.commonandroid.prefdatastore.PrefDataStoreRepository
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

@HiltViewModel
class PermissionRequestViewModel @Inject constructor(
    private val prefDataStoreRepository: PrefDataStoreRepository
) : ViewModel() {

    enum class PermissionState {
        NOT_REQUESTED,
        REQUESTED,
        GRANTED,
        DENIED
    }

    private val _permissionState = MutableStateFlow(PermissionState.NOT_REQUESTED)
    val permissionState: StateFlow<PermissionState> = _permissionState.asStateFlow()

    /**
     * The setting is written before the state changes, so collectors that see REQUESTED know the
     * repository call has already returned.
     */
    fun onPermissionsRequested(): Job = viewModelScope.launch {
        prefDataStoreRepository.setStartupPermissionsRequestedSetting(true)
        _permissionState.value = PermissionState.REQUESTED
    }

    fun onPermissionsGranted(): Job = viewModelScope.launch {
        _permissionState.value = PermissionState.GRANTED
    }

    fun onPermissionsDenied(): Job = viewModelScope.launch {
        _permissionState.value = PermissionState.DENIED
    }
}
