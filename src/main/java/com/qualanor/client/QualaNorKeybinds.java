/*
 * Creates one key binding, bound by default to GLFW V in the qualanor general category. On each
 * client tick, every pending report from that binding becomes a HUD toggle in QualaNorRuntime.
 * register adds the tick listener.
 */
package com.qualanor.client;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.class_2960;
import net.minecraft.class_304;
import net.minecraft.class_3675;

import org.lwjgl.glfw.GLFW;

@Environment(EnvType.CLIENT)
public final class QualaNorKeybinds {
    private static final class_304.class_11900 CATEGORY = class_304.class_11900
            .method_74698(class_2960.method_60655("qualanor", "general"));
    private QualaNorKeybinds() {
    }

    private static final class_304 TOGGLE_HUD = KeyBindingHelper.registerKeyBinding(
            new class_304("key.qualanor.toggle",
                class_3675.class_307.field_1668,
                GLFW.GLFW_KEY_V,
                CATEGORY));

    public static void register() {
        ClientTickEvents.END_CLIENT_TICK.register(client -> {
            // Loops until method_1436 returns false, calling toggleEnabled once per true return,
            // so two queued reports in one tick cancel out.
            while (TOGGLE_HUD.method_1436()) {
                QualaNorRuntime.toggleEnabled();
            }
        });
    }

    public static class_304 getToggleHudKey() {
        return TOGGLE_HUD;
    }
}
