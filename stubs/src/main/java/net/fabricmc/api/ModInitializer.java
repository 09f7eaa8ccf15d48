// Stand-in for Fabric Loader's API: the main entrypoint, created and called by the loader.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
