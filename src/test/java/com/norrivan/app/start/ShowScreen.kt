package com.norrivan.app.start

import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.activity.ComponentActivity
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.AndroidComposeTestRule
import java.io.File

/**
 * Prints the texts on screen and, under the native graphics mode (the only one that draws
 * pictures), writes a screenshot named after the step to app/target/<dir>/.
 */
fun showScreen(compose: AndroidComposeTestRule<*, out ComponentActivity>, dir: String, step: String) {
    val texts = compose.onAllNodes(isRoot()).fetchSemanticsNodes().flatMap { texts(it) }.distinct()
    println("[$step] " + texts.joinToString(" | "))
    if (System.getProperty("robolectric.graphicsMode") != "NATIVE") return
    val view = compose.activity.window.decorView
    val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
    view.draw(Canvas(bitmap))
    val file = File(System.getProperty("user.dir"), "../$dir/$step.png").canonicalFile
    file.parentFile.mkdirs()
    file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    println("[$step] screenshot: $file")
}

private fun texts(node: SemanticsNode): List<String> =
    (node.config.getOrNull(SemanticsProperties.Text)?.map { it.text } ?: emptyList()) +
        node.children.flatMap { texts(it) }
