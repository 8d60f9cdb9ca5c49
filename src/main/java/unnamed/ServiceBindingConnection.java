/*
 * Tracks one Android service binding identified by a du9 key and passes its callbacks on to a map
 * of registered ServiceConnections. bind() builds the Intent, asks the manager's tracker to bind
 * with this object as the connection, and posts a delayed timeout message. When the service
 * connects or disconnects, the handlers cancel that message under the manager's f() lock, store
 * the binder and component, notify every registered connection and set connectionState. The values
 * set here are 2 when unbound or disconnected, 3 while binding and 1 once connected. unbind()
 * cancels the timeout, asks the tracker to unbind and returns the state to 2.
 */
package unnamed;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.Message;
import android.os.StrictMode;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.Objects;
import java.util.concurrent.Executor;

public final class ServiceBindingConnection implements ServiceConnection, wy9 {
    public boolean bound;

    public final du9 bindingKey;
    public int connectionState;

    public final ny9 manager;
    public final Map<ServiceConnection, ServiceConnection> connections;
    public IBinder binder;
    public ComponentName componentName;

    public ServiceBindingConnection(ny9 manager, du9 bindingKey) {
        Objects.requireNonNull(manager);
        this.manager = manager;
        this.bindingKey = bindingKey;
        this.connections = new HashMap<>();
        // The state starts at 2, the same value that disconnect and unbind restore.
        this.connectionState = 2;
    }

    public final IBinder getBinder() {
        return this.binder;
    }

    public final ComponentName getComponentName() {
        return this.componentName;
    }

    public final int getConnectionState() {
        return this.connectionState;
    }

    /**
     * Connections are keyed by the first argument. A repeated key replaces the stored connection,
     * and the stored value is the one that receives callbacks.
     */
    public final void addConnection(ServiceConnection key, ServiceConnection connection, String tag) {
        this.connections.put(key, connection);
    }

    public final boolean hasConnection(ServiceConnection connection) {
        return this.connections.containsKey(connection);
    }

    public final boolean isConnectionsEmpty() {
        return this.connections.isEmpty();
    }

    public final void removeConnection(ServiceConnection key, String tag) {
        this.connections.remove(key);
    }

    public final boolean isBound() {
        return this.bound;
    }

    @Override
    public final void onBindingDied(ComponentName componentName) {
        onServiceDisconnected(componentName);
    }

    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder service) {
        ny9 connectionContext = this.manager;
        // The handler holds the manager's f() lock while it updates and notifies. Removing message
        // 1 for this key cancels the timeout that bind() posted.
        synchronized (connectionContext.f()) {
            connectionContext.h().removeMessages(1, this.bindingKey);
            this.binder = service;
            this.componentName = componentName;
            // Every registered connection is notified before the state becomes 1, so a listener
            // that reads getConnectionState inside its callback still sees the earlier value.
            Iterator<ServiceConnection> it = this.connections.values().iterator();
            while (it.hasNext()) {
                it.next().onServiceConnected(componentName, service);
            }
            this.connectionState = 1;
        }
    }

    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        ny9 connectionContext = this.manager;
        synchronized (connectionContext.f()) {
            connectionContext.h().removeMessages(1, this.bindingKey);
            this.binder = null;
            // On disconnect the binder is cleared but the component name is still recorded.
            this.componentName = componentName;
            Iterator<ServiceConnection> it = this.connections.values().iterator();
            while (it.hasNext()) {
                it.next().onServiceDisconnected(componentName);
            }
            this.connectionState = 2;
        }
    }

    public final vs0 bind(String tag, Executor executor) {
        Intent intent;
        try {
            // If building the Intent throws ry8, the result stored in its field p is returned and
            // connectionState is left unchanged.
            intent = zy8.a(this.manager.g(), this.bindingKey);
        } catch (ry8 e) {
            return e.p;
        }
        this.connectionState = 3;
        // g69.a() returns the VmPolicy in force before binding. The finally block restores it on
        // every path, including the failure return.
        StrictMode.VmPolicy previousPolicy = g69.a();
        try {
            ny9 connectionContext = this.manager;
            at0 connectionTracker = connectionContext.i();
            Context applicationContext = connectionContext.g();
            du9 key = this.bindingKey;
            // The tracker gets this object as the connection, so the system's callbacks for this
            // bind arrive at the handlers above.
            this.bound = connectionTracker.d(applicationContext, tag, intent, this, 4225, executor);
            if (!this.bound) {
                // On failure the state returns to 2 and the tracker is asked to unbind. An
                // IllegalArgumentException from that unbind is ignored, so the caller still
                // receives vs0(16).
                this.connectionState = 2;
                try {
                    connectionContext.i().c(connectionContext.g(), this);
                } catch (IllegalArgumentException unused) {
                }
                return new vs0(16);
            }
            // Schedules the binding timeout message
            Message timeoutMessage = connectionContext.h().obtainMessage(1, key);
            // The delay comes from manager.j(). The message carries what=1 and the key object,
            // which is the same pair that the connect and disconnect handlers and unbind() remove.
            connectionContext.h().sendMessageDelayed(timeoutMessage, connectionContext.j());
            return vs0.u;
        } finally {
            StrictMode.setVmPolicy(previousPolicy);
        }
    }

    /**
     * This path does not take the manager's lock, and it asks the tracker to unbind whatever the
     * current state is.
     */
    public final void unbind(String tag) {
        du9 key = this.bindingKey;
        ny9 connectionContext = this.manager;
        connectionContext.h().removeMessages(1, key);
        connectionContext.i().c(connectionContext.g(), this);
        this.bound = false;
        this.connectionState = 2;
    }
}
