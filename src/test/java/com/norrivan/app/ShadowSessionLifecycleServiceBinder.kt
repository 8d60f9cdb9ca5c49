package com.norrivan.app

import android.content.ServiceConnection
import android.os.Messenger
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Stand-in for the device side of Firebase Sessions: its lifecycle service can't be bound here
 * (Robolectric hands a bound connection no binder, and the client's first message then fails), so
 * the client stays unbound and keeps its lifecycle events queued. Registered for every test in
 * robolectric.properties.
 */
@Implements(className = "com.google.firebase.sessions.SessionLifecycleServiceBinderImpl", isInAndroidSdk = false)
class ShadowSessionLifecycleServiceBinder {
    @Implementation
    fun bindToService(callback: Messenger, serviceConnection: ServiceConnection) = Unit
}
