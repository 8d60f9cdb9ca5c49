/*
 * Server details as parsed; ports are strings, and only url and port are non-nullable.
 */
package com.norrivan.app.data.remote

data class XtreamServerInfo(
    val url: String,
    val port: String,
    val https_port: String?,
    val server_protocol: String?,
    val rtmp_port: String?,
    val timezone: String?
)
