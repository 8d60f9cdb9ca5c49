package unnamed

import android.content.Context

/**
 * The binding HiltComponents builds through UserPreferencesFactory and hands to PlayerViewModel,
 * which keeps it without calling it; it holds the application context it was built with.
 */
class StreamRepository(val context: Context)
