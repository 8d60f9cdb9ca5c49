package unnamed

import android.content.Context
import dagger.hilt.android.qualifiers.ApplicationContext

/**
 * The settings store AppContextHolder is built with (HiltComponents' unscoped PreferencesStore
 * binding); it holds the application context it was built with.
 */
class SettingsRepository(@ApplicationContext val context: Context)
