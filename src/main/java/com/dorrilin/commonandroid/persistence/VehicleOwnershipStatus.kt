/*
 * Ownership states that a stored Vehicle's vehicleOwnershipStatus column can hold.
 */
package com.dorrilin.commonandroid.persistence

enum class VehicleOwnershipStatus {
    NotClaimable,
    Claimable,
    OwnedByUser,
    Unknown
}
