package com.norrivan.app

import android.graphics.ImageDecoder
import java.io.FileDescriptor
import java.io.FileInputStream
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadows.GraphicsShadowPicker
import org.robolectric.shadows.ShadowImageDecoder
import org.robolectric.shadows.ShadowNativeImageDecoder

/**
 * Robolectric's ImageDecoder of the default (legacy) graphics mode decodes streams, buffers and
 * assets but no file, so an image Coil reads from its disk cache (every picture downloaded over
 * HTTP) fails to decode: this one reads a file descriptor as a stream. Under the native graphics
 * mode Robolectric's native decoder stays. Registered for every test in robolectric.properties.
 */
@Implements(value = ImageDecoder::class, isInAndroidSdk = false, minSdk = 28, shadowPicker = ShadowFileImageDecoder.Picker::class)
class ShadowFileImageDecoder : ShadowImageDecoder() {
    class Picker : GraphicsShadowPicker<Any>(ShadowFileImageDecoder::class.java, ShadowNativeImageDecoder::class.java)

    companion object {
        @JvmStatic
        @Implementation
        fun nCreate(fd: FileDescriptor, length: Long, preferAnimation: Boolean, source: ImageDecoder.Source): ImageDecoder =
            nCreate(FileInputStream(fd), ByteArray(8192), preferAnimation, source)
    }
}
