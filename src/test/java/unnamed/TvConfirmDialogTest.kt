package unnamed

import androidx.activity.ComponentActivity
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.filled.Delete
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import com.norrivan.app.NorriVanTestRunner
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith

@RunWith(NorriVanTestRunner::class)
class TvConfirmDialogTest {
    @get:Rule
    val compose = createAndroidComposeRule<ComponentActivity>()

    @Test
    fun confirmButtonCallsOnConfirmAndCancelCallsOnDismiss() {
        var confirmed = 0
        var dismissed = 0
        compose.setContent {
            TvConfirmDialog(
                "Remove series",
                "Remove \"Night Shift\" from this list?",
                "Remove",
                Color.Red,
                Icons.Default.Delete,
                { confirmed++ },
                { dismissed++ },
            )
        }

        compose.onNodeWithText("Remove \"Night Shift\" from this list?").assertIsDisplayed()
        compose.onNodeWithText("Remove").performClick()
        compose.onNodeWithText("Cancel").performClick()
        compose.runOnIdle {
            assertEquals(1, confirmed)
            assertEquals(1, dismissed)
        }
    }
}
