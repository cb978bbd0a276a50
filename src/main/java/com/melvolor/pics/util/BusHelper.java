/*
 * Forwards posts, registrations and unregistrations to the shared Otto bus in the application
 * class's BUS field. The bus is read once, when the helper is constructed, so each instance keeps
 * the bus it saw then.
 */
package com.melvolor.pics.util;

import com.melvolor.pics.BLApplication;
import com.squareup.otto.Bus;

import lombok.NonNull;

/**
 * Helper class for posting and registering on the event bus.
 */
public final class BusHelper {
    private final Bus mBus;

    public BusHelper() {
        mBus = BLApplication.BUS;
    }

    public void postEvent(@NonNull final Object object) {
        mBus.post(object);
    }

    public void registerBus(@NonNull final Object object) {
        mBus.register(object);
    }

    public void unregisterBus(@NonNull final Object object) {
        mBus.unregister(object);
    }
}
