package com.cyravia.blessed

/**
 * Exception thrown upon connection failure that related to an establishing HCI connection.
 */
class ConnectionFailedException(val status: HciStatus) : RuntimeException("connection failed: $status (${status.value})")
