// Stand-in for Fabric (io.fabric, a retired SDK): a kit started through Fabric.with.
package io.fabric.sdk.android;

public abstract class Kit {
}
