/*
 * Handles the file picker's result. It looks up the chosen document's display name through the
 * content resolver. If the name ends in .bin (case ignored), it passes the URI, the bound
 * component's type and its available version to the update callback. Any other name, or any
 * exception while querying, shows an "Invalid File" toast instead.
 */
package com.dorrilin.commonandroid.commonui.vehiclesettings.firmware

import android.content.Context
import android.net.Uri
import android.provider.OpenableColumns
import android.widget.Toast
import com.dorrilin.bleandroid.core.ComponentType
import com.dorrilin.commonandroid.commonui.vehiclesettings.firmware.FirmwareListViewModel.VehicleComponent

internal class FilePickerResultHandler(
    private val context: Context,
    private val onUpdateClick: (Uri?, ComponentType, String) -> Unit,
    private val item: VehicleComponent
) : (Uri?) -> Unit {

    override fun invoke(result: Uri?) {
        // A null result, as from a cancelled pick, does nothing.
        if (result != null) {
            try {
                // If the resolver returns a null cursor, the use block is skipped and no toast
                // appears.
                context.contentResolver.query(result, null, null, null, null)?.use { cursor ->
                    val column = cursor.getColumnIndex(OpenableColumns.DISPLAY_NAME)
                    cursor.moveToFirst()
                    val fileName = cursor.getString(column)
                    // Only .bin firmware files are accepted
                    if (fileName.endsWith(".bin", true)) {
                        onUpdateClick(result, item.type, item.availableVersion)
                    } else {
                        Toast.makeText(context, "Invalid File", Toast.LENGTH_LONG)
                            .show()
                    }
                }
            } catch (ignored: Exception) {
                // Any exception during the query or the name read ends in the same toast as a
                // wrong extension.
                Toast.makeText(context, "Invalid File", Toast.LENGTH_LONG)
                    .show()
            }
        }
    }
}
