/*
 * Two entry points fill in defaults for the parameters whose bits are set in i4 and get an image
 * loader from ok6.a, using the Context read from the composer. They then pass everything on to
 * xo.d or xo.c, with the loader inserted as the third argument, and remap the packed integers i2
 * and i3 to line up with that longer argument list. When vp0.j() is true, each body is opened by
 * vp0.m with a trace key and name and closed by vp0.l.
 */
package unnamed;

import android.content.Context;

import androidx.compose.ui.platform.AndroidCompositionLocals_androidKt;

public abstract class AsyncImageKt {
    // Each set bit of i4 selects the default value of the matching parameter.
    public static final void asyncImage(Object obj, String str, rw3 modifier, ta2 valueCallback, ta2 valueCallback2, d5 alignment, sv0 filterQuality, float f, ob0 colorFilter, int i, boolean z, hp0 composer, int i2, int i3, int i4) {
        int i5;
        // The bits 1 and 2 of i4 are never tested, so obj and str are always used as passed.
        rw3 modifier2 = (i4 & 4) != 0 ? rw3.Companion : modifier;
        ta2 b = (i4 & 8) != 0 ? ap.Companion.a() : valueCallback;
        ta2 valueCallback3 = (i4 & 16) != 0 ? null : valueCallback2;
        d5 e = (i4 & 32) != 0 ? d5.Companion.e() : alignment;
        sv0 b2 = (i4 & 64) != 0 ? sv0.Companion.b() : filterQuality;
        float f2 = (i4 & 128) != 0 ? 1.0f : f;
        ob0 colorFilter2 = (i4 & 256) != 0 ? null : colorFilter;
        if ((i4 & 512) != 0) {
            i5 = mm1.Companion.b();
        } else {
            i5 = i;
        }
        boolean z2 = (i4 & 1024) != 0 ? true : z;
        if (vp0.j()) {
            vp0.m(1976030921, i2, i3, "coil3.compose.AsyncImage (SingletonAsyncImage.kt:117)");
        }
        um2 imageLoader = ok6.a((Context) composer.n(AndroidCompositionLocals_androidKt.d()));
        // The bits of i2 kept by the mask 126 pass through unshifted, and the rest are shifted
        // left by three into the fields after the inserted loader. i2 shifted right by 27 feeds
        // the second word together with i3 shifted left by three.
        int i6 = i2 << 3;
        xo.d(obj, str, imageLoader, modifier2, b, valueCallback3, e, b2, f2, colorFilter2, i5, z2, composer, (i2 & 126) | (i6 & 7168) | (57344 & i6) | (458752 & i6) | (3670016 & i6) | (29360128 & i6) | (234881024 & i6) | (i6 & 1879048192), ((i2 >> 27) & 14) | ((i3 << 3) & 112), 0);
        if (vp0.j()) {
            vp0.l();
        }
    }

    public static final void asyncImageWithPlaceholders(Object obj, String str, rw3 modifier, gn4 slot, gn4 slot2, gn4 slot3, ta2 valueCallback, ta2 valueCallback2, ta2 valueCallback3, d5 alignment, sv0 filterQuality, float f, ob0 colorFilter, int i, boolean z, hp0 composer, int i2, int i3, int i4) {
        rw3 modifier2 = (i4 & 4) != 0 ? rw3.Companion : modifier;
        // Both slots default to null, so the callee gets no slot unless one is passed.
        gn4 slot4 = (i4 & 8) != 0 ? null : slot;
        gn4 slot5 = (i4 & 16) != 0 ? null : slot2;
        // The third slot falls back to the second one.
        gn4 slot6 = (i4 & 32) != 0 ? slot5 : slot3;
        ta2 valueCallback4 = (i4 & 64) != 0 ? null : valueCallback;
        ta2 valueCallback5 = (i4 & 128) != 0 ? null : valueCallback2;
        ta2 valueCallback6 = (i4 & 256) != 0 ? null : valueCallback3;
        d5 alignment2 = (i4 & 512) != 0 ? d5.Companion.e() : alignment;
        sv0 filterQuality2 = (i4 & 1024) != 0 ? sv0.Companion.b() : filterQuality;
        float f2 = (i4 & 2048) != 0 ? 1.0f : f;
        ob0 colorFilter2 = (i4 & 4096) != 0 ? null : colorFilter;
        int i5 = (i4 & 8192) != 0 ? mm1.Companion.b() : i;
        boolean z2 = (i4 & 16384) != 0 ? true : z;
        if (vp0.j()) {
            vp0.m(-846727149, i2, i3, "coil3.compose.AsyncImage (SingletonAsyncImage.kt:61)");
        }
        um2 imageLoader = ok6.a((Context) composer.n(AndroidCompositionLocals_androidKt.d()));
        int i6 = i2 << 3;
        // i3 is also shifted by three here and spread over five masked fields of the second word,
        // more than in asyncImage, because this overload takes more parameters.
        int i7 = i3 << 3;
        xo.c(obj, str, imageLoader, modifier2, slot4, slot5, slot6, valueCallback4, valueCallback5, valueCallback6, alignment2, filterQuality2, f2, colorFilter2, i5, z2, composer, (i2 & 126) | (i6 & 7168) | (i6 & 57344) | (i6 & 458752) | (i6 & 3670016) | (i6 & 29360128) | (i6 & 234881024) | (i6 & 1879048192), ((i2 >> 27) & 14) | (i7 & 112) | (i7 & 896) | (i7 & 7168) | (i7 & 57344) | (i7 & 458752), 0);
        if (vp0.j()) {
            vp0.l();
        }
    }
}
