/*
 * Adapts a connection-failure listener to the BaseGmsClient listener interface by passing each
 * ConnectionResult unchanged to the callback fixed at construction.
 */
package unnamed;

import com.google.android.gms.common.ConnectionResult;
import com.google.android.gms.common.api.internal.OnConnectionFailedListener;
import com.google.android.gms.common.internal.BaseGmsClient;

public final class ResultForwarder implements BaseGmsClient.BaseOnConnectionFailedListener {
    public final OnConnectionFailedListener callback;

    public ResultForwarder(OnConnectionFailedListener callback) {
        this.callback = callback;
    }

    @Override
    public final void onConnectionFailed(ConnectionResult result) {
        this.callback.onConnectionFailed(result);
    }
}
