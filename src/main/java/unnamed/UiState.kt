package unnamed

/**
 * The login screen's state: LoginViewModel moves it from Idle through Loading (login, then the
 * catalogue sync) to Success, or to Error with the message to show.
 */
sealed class UiState {
    data object Idle : UiState()
    data object Loading : UiState()
    data object Success : UiState()
    data class Error(val message: String) : UiState()
}
