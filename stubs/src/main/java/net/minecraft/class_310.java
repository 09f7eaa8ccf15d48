// Stand-in for Minecraft's client: holds what the mod reads; a tick and a frame fire Fabric API's
// events as the game does.
package net.minecraft;

import net.fabricmc.fabric.api.client.event.lifecycle.v1.ClientTickEvents;
import net.fabricmc.fabric.api.client.rendering.v1.HudRenderCallback;
import net.minecraft.server.MinecraftServer;

public class class_310 {
    private static class_310 instance;

    public Keyboard field_1774 = new Keyboard();
    public class_746 field_1724;
    public class_638 field_1687;
    public final Options field_1690 = new Options();
    public final class_327 field_1772 = new class_327();
    // The integrated server, or null on a remote server.
    public MinecraftServer server;
    /**
     * Fixed at 60 unless set; the game reports the frame rate it measured.
     */
    public int fps = 60;
    private final Window window;

    public class_310(int scaledWidth, int scaledHeight) {
        window = new Window(scaledWidth, scaledHeight);
        instance = this;
    }

    public static class_310 method_1551() {
        return instance;
    }

    public MinecraftServer method_1576() {
        return server;
    }

    public Window method_22683() {
        return window;
    }

    public int method_47599() {
        return fps;
    }

    // One client tick: the world's time of day goes up one, then END_CLIENT_TICK runs.
    public void tick() {
        if (field_1687 != null) {
            field_1687.timeOfDay++;
        }
        for (ClientTickEvents.EndTick listener : ClientTickEvents.END_CLIENT_TICK.listeners()) {
            listener.onEndTick(this);
        }
    }

    // One frame: HudRenderCallback draws on a new context the size of the scaled window.
    public class_332 frame() {
        class_332 context = new class_332(window.width(), window.height());
        for (HudRenderCallback listener : HudRenderCallback.EVENT.listeners()) {
            listener.onHudRender(context, new class_9779());
        }
        return context;
    }

    // Keeps the clipboard text.
    public static class Keyboard {
        public String clipboard = "";

        public void method_1455(String text) {
            // The game's method also sets the system clipboard.
            clipboard = text;
        }
    }

    public static class Options {
        // HUD hidden, as F1 sets it.
        public boolean field_1842;
    }

    public record Window(int width, int height) {
        public int method_4486() {
            return width;
        }

        public int method_4502() {
            return height;
        }
    }
}
