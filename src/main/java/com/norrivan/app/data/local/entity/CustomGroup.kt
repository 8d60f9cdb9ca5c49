package com.norrivan.app.data.local.entity

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 lets Room generate the key on insert.
 */
@Entity(tableName = "custom_groups")
data class CustomGroup(
    @PrimaryKey(autoGenerate = true)
    var id: Long = 0,
    var name: String = "",
    var groupOrder: Int = 0,
    /**
     * Tipo de conteúdo que este grupo agrega. Default `"live"`.
     */
    var groupType: String = "live",
)
