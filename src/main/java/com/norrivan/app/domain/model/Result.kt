package com.norrivan.app.domain.model

/**
 * The outcome of a repository call: the value, or a message for the user with the cause.
 */
sealed class Result<out T> {
    data class Success<out T>(val data: T) : Result<T>()

    data class Error(val message: String, val cause: Throwable? = null) : Result<Nothing>()

    companion object {
        fun <T> success(data: T): Result<T> = Success(data)

        fun error(message: String, cause: Throwable? = null): Result<Nothing> = Error(message, cause)
    }
}
