/*
 * Merges and finalizes list-valued fields addressed by an object and an offset, reading them
 * through ps9.B and writing them back through ps9.j.
 */
package unnamed;

import java.util.List;

public final class ListFieldAccessor implements bo9 {
    public static en9 getList(Object message, long offset) {
        return (en9) ps9.B(message, offset);
    }

    @Override
    public final void a(Object message, Object other, long offset) {
        en9 target = getList(message, offset);
        List source = getList(other, offset);
        int size = target.size();
        int size2 = source.size();
        if (size > 0 && size2 > 0) {
            // When zzc() is false, target is replaced by target.zza(size2 + size), and that
            // replacement is what gets written back.
            if (!target.zzc()) {
                target = target.zza(size2 + size);
            }
            target.addAll(source);
        }
        // If message's list was empty, the field is set to other's list object instead. For
        // example, sizes 0 and 3 store other's list, while sizes 2 and 0 keep target.
        if (size > 0) {
            source = target;
        }
        ps9.j(message, offset, source);
    }

    @Override
    public final void b(Object message, long offset) {
        getList(message, offset).zzb();
    }
}
