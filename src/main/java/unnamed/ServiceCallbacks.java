/*
 * A Binder IInterface with three callbacks, each taking an int first: a binder with a Bundle, a
 * binder with an ll9 session, or changed extras.
 */
package unnamed;

import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;

public interface ServiceCallbacks extends IInterface {
    void onBinderReceived(int i, IBinder iBinder, Bundle bundle);

    void onConnect(int i, IBinder iBinder, ll9 parcelableSession);

    void onExtrasChanged(int i, Bundle bundle);
}
