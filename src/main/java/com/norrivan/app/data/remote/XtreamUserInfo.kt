/*
 * Account details from the server; expiry and connection limit are nullable strings.
 */
package com.norrivan.app.data.remote

data class XtreamUserInfo(
    val username: String,
    val status: String,
    val exp_date: String?,
    val max_connections: String?
)
