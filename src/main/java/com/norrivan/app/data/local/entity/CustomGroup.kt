package com.norrivan.app.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id

/**
 * An id of 0 lets ObjectBox assign the key on put.
 */
@Entity
data class CustomGroup(
    @Id
    var id: Long = 0,
    var name: String = "",
    var groupOrder: Int = 0,
    /**
     * Tipo de conteúdo que este grupo agrega. Default `"live"`.
     */
    var groupType: String = "live",
)
