package unnamed

/**
 * Process-wide lite-mode switch; AppPreferences.setLiteMode tells it after the value is saved.
 */
object LiteModeController {
    @Volatile
    var isEnabled: Boolean = false
}
