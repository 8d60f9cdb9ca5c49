package unnamed

/** The tabs whose focus requester retryLoop asks for: the navigation, trending, continue watching and downloads. */
enum class NavTab { NAV, TRENDING, CONTINUE, DOWNLOADS }
