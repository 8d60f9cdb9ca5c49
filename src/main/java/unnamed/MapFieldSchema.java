/*
 * Implements to9 for map fields held as vo9 objects, mostly by casting and delegating to vo9
 * methods. Merging in b adds the source entries into the target, first swapping in target.e() when
 * target.h() is false. It then returns whichever object ended up holding the result.
 */
package unnamed;

import java.util.Iterator;
import java.util.Map;

public final class MapFieldSchema implements to9 {
    @Override
    public final Object a(Object obj) {
        ((vo9) obj).f();
        return obj;
    }

    @Override
    public final Object b(Object obj, Object obj2) {
        vo9 target = (vo9) obj;
        vo9 source = (vo9) obj2;
        // An empty source returns the original target object untouched, even when h() is false.
        if (!source.isEmpty()) {
            if (!target.h()) {
                target = target.e();
            }
            target.c(source);
        }
        return target;
    }

    @Override
    public final boolean c(Object obj) {
        // c reports the opposite of h() for the same map.
        return !((vo9) obj).h();
    }

    @Override
    public final Map d(Object obj) {
        return (vo9) obj;
    }

    @Override
    public final int e(int fieldNumber, Object obj, Object defaultEntry) {
        vo9 map = (vo9) obj;
        NullChecks.a(defaultEntry);
        if (map.isEmpty()) {
            return 0;
        }
        Iterator iterator = map.entrySet().iterator();
        if (iterator.hasNext()) {
            Map.Entry entry = (Map.Entry) iterator.next();
            entry.getKey();
            entry.getValue();
            throw new NoSuchMethodError();
        }
        return 0;
    }

    @Override
    public final po9 zza(Object obj) {
        NullChecks.a(obj);
        throw new NoSuchMethodError();
    }

    @Override
    public final Object zzb(Object obj) {
        // The argument is ignored; every call builds its result from vo9.b().e().
        return vo9.b().e();
    }

    @Override
    public final Map zzd(Object obj) {
        return (vo9) obj;
    }
}
