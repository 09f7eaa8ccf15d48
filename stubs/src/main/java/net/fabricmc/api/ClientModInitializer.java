// Stand-in for Fabric Loader's API: the client entrypoint, called after every main entrypoint.
package net.fabricmc.api;

public interface ClientModInitializer {
    void onInitializeClient();
}
