/*
 * Signals a firmware update that cannot go ahead, carrying a message.
 */
package com.dorrilin.commonandroid.repository.firmware

class FirmwareUpdateFailedException(message: String): Exception(message)
