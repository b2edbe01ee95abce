package com.cyravia.blessed

/**
 * Exception thrown upon GATT (Generic Attribute Profile) protocol-level failure.
 */
class GattException(val status: GattStatus) : RuntimeException("GATT error $status (${status.value})")
