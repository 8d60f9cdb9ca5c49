package unnamed

import android.content.Context

/** The image store each AppContextHolder builds over its application context. */
class ImageCache(val context: Context)
