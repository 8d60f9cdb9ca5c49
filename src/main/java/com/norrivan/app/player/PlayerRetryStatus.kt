/*
 * Pairs a retry attempt number with its maximum and a delay in milliseconds.
 */
package com.norrivan.app.player

data class PlayerRetryStatus(
    val attempt: Int,
    val maxAttempts: Int,
    val delayMs: Long
)
