/*
 * Callback that asks the view model to reload its data.
 */
package unnamed

class LoadMoreAction(
    private val viewModel: LiveTvViewModel,
) : () -> Unit {
    override fun invoke() {
        viewModel.reload()
    }
}
