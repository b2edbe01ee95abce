/*
 * Optional model and colour text that SetModelColourCommand.setParams packs into one field.
 */
package com.dorrilin.bleandroid.commands.v1

data class ModelColour(
    val model: String? = null,
    val colour: String? = null,
)
