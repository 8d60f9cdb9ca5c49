/*
 * Puts the player state into preview mode using the view model's player.
 */
package unnamed

suspend fun previewCoroutine(viewModel: LiveTvViewModel) {
        viewModel.playerState.enterPreview(viewModel.player)
    }
