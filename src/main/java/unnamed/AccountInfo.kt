package unnamed

/**
 * The dashboard's account summary: expiry in epoch milliseconds (null when unknown), the server's
 * status text and the allowed connections.
 */
data class AccountInfo(
    val expiryDate: Long? = null,
    val status: String = "",
    val maxConnections: Int = 0
)
