// Stand-in for the types of the BLE library behind com.cyravia.blessed (not served by any registry):
// only the values that the project or the stand-in itself uses.
package com.cyravia.blessed

/**
 * State of the link to one peripheral, as BluetoothCentralManager.observeConnectionState reports it.
 */
enum class ConnectionState { DISCONNECTED, CONNECTING, CONNECTED, DISCONNECTING }

enum class BondState { NONE, BONDING, BONDED, BONDING_FAILED }

enum class WriteType { WITH_RESPONSE, WITHOUT_RESPONSE }

enum class ConnectionPriority { HIGH }

/**
 * Why a scan did not start; the stand-in refuses scans while Bluetooth is off.
 */
enum class ScanFailure { INTERNAL_ERROR }

/**
 * GATT status of a failed operation; a vehicle with old BLE firmware refuses the fast-ack write.
 */
enum class GattStatus(val value: Int) { REQUEST_NOT_SUPPORTED(0x06) }

/**
 * HCI status of a failed connection. The stand-in's connect waits for the vehicle instead of failing,
 * so it holds no values.
 */
enum class HciStatus(val value: Int)
