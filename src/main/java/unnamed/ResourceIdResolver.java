/*
 * Caches Google Play services availability results in a SparseIntArray keyed by a client's minimum
 * APK version. resolveResourceId returns 0 for clients that don't need Play services, then tries
 * the cache, then reuses a 0 from any larger cached version, and only otherwise asks
 * GoogleApiAvailabilityLight, storing whatever it returns. clearCache forgets every entry.
 */
package unnamed;

import android.content.Context;
import android.util.SparseIntArray;

import com.google.android.gms.common.GoogleApiAvailabilityLight;
import com.google.android.gms.common.api.Api;
import com.google.android.gms.common.internal.Preconditions;

public final class ResourceIdResolver {
    public final SparseIntArray idCache = new SparseIntArray();
    public GoogleApiAvailabilityLight loader;

    public ResourceIdResolver(GoogleApiAvailabilityLight resourceLoader) {
        Preconditions.checkNotNull(resourceLoader);
        this.loader = resourceLoader;
    }

    public final void clearCache() {
        this.idCache.clear();
    }

    /**
     * The context is ignored; -1 marks a version with no cached result.
     */
    public final int getCachedId(Context context, final int i) {
        return this.idCache.get(i, -1);
    }

    public final int resolveResourceId(Context context, Api.Client resourceKey) {
        Preconditions.checkNotNull(context);
        Preconditions.checkNotNull(resourceKey);
        // Keys that don't require Google Play services resolve to 0 and are never cached.
        if (!resourceKey.requiresGooglePlayServices()) {
            return 0;
        }
        int iL = resourceKey.getMinApkVersion();
        int cachedId = getCachedId(context, iL);
        if (cachedId != -1) {
            return cachedId;
        }
        // A cached higher key that resolved to 0 makes this key resolve to 0 as well.
        int iIntValue = -1;
        // Example: with {20: 0} cached, version 15 resolves to 0 without calling the loader, and
        // 15 is then cached as 0 too.
        for (int i = 0; i < this.idCache.size(); i++) {
            int keyAt = this.idCache.keyAt(i);
            if (keyAt > iL && this.idCache.get(keyAt) == 0) {
                iIntValue = 0;
                break;
            }
        }
        if (iIntValue == -1) {
            iIntValue = this.loader.isGooglePlayServicesAvailable(context, iL);
        }
        this.idCache.put(iL, iIntValue);
        return iIntValue;
    }
}
