package com.norrivan.app.data.local.entity

import io.objectbox.annotation.Entity
import io.objectbox.annotation.Id
import io.objectbox.annotation.Index

/**
 * Join entity linking a stream to a group, with its position in that group.
 */
@Entity
data class GroupMembership(
    @Id var id: Long = 0,
    @Index var groupId: Long = 0,
    @Index var streamId: Long = 0,
    var order: Int = 0
)
