/*
 * Stand-in for libvlc-all's org.videolan.libvlc.LibVLC. The real class loads libVLC's Android
 * native libraries in its constructor, which cannot load on this machine's JVM (Robolectric).
 * This one keeps the options the engine passes and its released state; it renders nothing.
 * It comes before the AAR's classes on the class path (app/pom.xml), so it replaces them.
 */
package org.videolan.libvlc;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public class LibVLC {
    private final Context appContext;
    private final List<String> options;
    private boolean released;

    public LibVLC(Context context, List<String> options) {
        this.appContext = context.getApplicationContext();
        this.options = options != null ? new ArrayList<>(options) : new ArrayList<>();
    }

    boolean isReleased() {
        return released;
    }

    public void release() {
        released = true;
    }
}
