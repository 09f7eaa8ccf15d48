/*
 * Client entry point: resets QualaNorRuntime, registers the key binding and the two client
 * commands, hooks QualaNorRuntime.tick to the end of each client tick, and passes each HUD render
 * to QualaNorOverlay.render. The keybind handler and the runtime tick are separate END_CLIENT_TICK
 * listeners. QualaNorRuntime.init must run before the tick starts so it sees fresh state.
 */
package com.qualanor.client;

import com.qualanor.QualaNor;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;

@Environment(EnvType.CLIENT)
public class QualaNorClient implements ClientModInitializer {
    /**
     * Guards init so that repeated calls register the tick listener at most once. Nothing ever
     * resets it.
     */
    private static boolean runtimeTickRegistered = false;

    public static void init() {
        if (!runtimeTickRegistered) {
            runtimeTickRegistered = true;
            ClientTickEvents.END_CLIENT_TICK.register(QualaNorRuntime::tick);
        }
    }

    @Override
    public void onInitializeClient() {
        QualaNorRuntime.init();

        QualaNorKeybinds.register();
        QualaNorCommands.register();

        // Registers the runtime tick callback (only once).
        init();

        HudRenderCallback.EVENT.register((drawContext, tickCounter) -> {
            QualaNorOverlay.render(drawContext, tickCounter);
        });

        QualaNor.LOGGER.info("{} client initialized.", QualaNor.MOD_NAME);
    }
}
