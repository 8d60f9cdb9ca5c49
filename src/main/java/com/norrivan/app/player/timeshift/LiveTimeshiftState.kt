package com.norrivan.app.player.timeshift

/**
 * The timeshift state of a live stream as an engine publishes it. Neither engine records a
 * timeshift window yet, so every engine holds the initial state.
 */
class LiveTimeshiftState
