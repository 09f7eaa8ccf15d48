// Stand-in for Fabric Loader and the Minecraft game around the mod: loads the entrypoints named by
// every fabric.mod.json on the class path, joins a world and plays typed lines (see README.md).
package net.minecraft;

import java.io.BufferedReader;
import java.io.File;
import java.io.InputStreamReader;
import java.io.PrintStream;
import java.io.Reader;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Enumeration;
import java.util.List;

import javax.imageio.ImageIO;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.fabricmc.api.ClientModInitializer;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.fabricmc.fabric.api.client.command.v2.FabricClientCommandSource;
import net.fabricmc.fabric.api.client.keybinding.v1.KeyBindingHelper;
import net.minecraft.server.MinecraftServer;

public final class StandInGame {
    public final class_310 client = new class_310(960, 540);
    public final CommandDispatcher<FabricClientCommandSource> dispatcher = new CommandDispatcher<>();
    public final FabricClientCommandSource source;
    private final PrintStream out;

    // Joins a world: on an integrated server with the seed, or on a remote server when it is null.
    public StandInGame(Long seed, PrintStream out) {
        this.out = out;
        client.field_1774 = new class_310.Keyboard() {
            @Override
            public void method_1455(String text) {
                super.method_1455(text);
                out.println("[clipboard] " + text);
            }
        };
        client.field_1724 = new class_746();
        client.field_1724.x = 0.5;
        client.field_1724.y = 64.0;
        client.field_1724.z = 0.5;
        client.field_1687 = new class_638();
        client.server = seed == null ? null : new MinecraftServer(seed);
        source = new FabricClientCommandSource() {
            @Override
            public void sendFeedback(class_2561 message) {
                out.println("[chat] " + message.getString());
            }

            @Override
            public void sendError(class_2561 message) {
                out.println("[error] " + message.getString());
            }
        };
        for (ClientCommandRegistrationCallback callback : ClientCommandRegistrationCallback.EVENT.listeners()) {
            // Fabric API passes a command registry access here, but this stub passes null, so a
            // callback that reads it gets null.
            callback.register(dispatcher, null);
        }
    }

    // Fabric Loader's part: every main entrypoint is created and called, then every client one.
    public static void loadMods() throws Exception {
        ClassLoader loader = Thread.currentThread().getContextClassLoader();
        List<JsonObject> entrypoints = new ArrayList<>();
        Enumeration<URL> files = loader.getResources("fabric.mod.json");
        while (files.hasMoreElements()) {
            try (Reader reader = new InputStreamReader(files.nextElement().openStream(), StandardCharsets.UTF_8)) {
                entrypoints.add(JsonParser.parseReader(reader).getAsJsonObject().getAsJsonObject("entrypoints"));
            }
        }
        for (JsonObject mod : entrypoints) {
            for (Object entrypoint : create(loader, mod, "main")) {
                ((ModInitializer) entrypoint).onInitialize();
            }
        }
        for (JsonObject mod : entrypoints) {
            for (Object entrypoint : create(loader, mod, "client")) {
                ((ClientModInitializer) entrypoint).onInitializeClient();
            }
        }
    }

    private static List<Object> create(ClassLoader loader, JsonObject entrypoints, String side) throws Exception {
        List<Object> created = new ArrayList<>();
        if (entrypoints != null && entrypoints.has(side)) {
            for (JsonElement name : entrypoints.getAsJsonArray(side)) {
                // Fabric Loader also accepts an entrypoint written as an object with a value
                // field, but here every entry must be a plain class-name string or getAsString
                // throws.
                created.add(Class.forName(name.getAsString(), true, loader).getDeclaredConstructor().newInstance());
            }
        }
        return created;
    }

    // Plays one typed line.
    public void run(String line) {
        String[] words = line.trim().split("\\s+");
        class_746 player = client.field_1724;
        try {
            switch (words[0]) {
                case "key" -> {
                    // GLFW's letter keys have the codes of the capital letters.
                    int keyCode = Character.toUpperCase(words[1].charAt(0));
                    KeyBindingHelper.KEYS.stream().filter(key -> key.keyCode == keyCode).forEach(class_304::press);
                }
                case "tick" -> {
                    for (int i = 0; i < Integer.parseInt(words[1]); i++) {
                        client.tick();
                        Thread.sleep(50);
                    }
                }
                case "move" -> {
                    player.x = Double.parseDouble(words[1]);
                    player.y = Double.parseDouble(words[2]);
                    player.z = Double.parseDouble(words[3]);
                }
                case "health" -> player.health = Float.parseFloat(words[1]);
                case "time" -> client.field_1687.timeOfDay = Long.parseLong(words[1]);
                case "give" -> give(player, Integer.parseInt(words[1]), String.join(" ", Arrays.copyOfRange(words, 2, words.length)));
                case "swap" -> {
                    class_1799[] stacks = player.inventory.stacks;
                    class_1799 mainHand = stacks[0];
                    stacks[0] = stacks[class_746.Inventory.OFF_HAND];
                    stacks[class_746.Inventory.OFF_HAND] = mainHand;
                }
                case "hide" -> client.field_1690.field_1842 = !client.field_1690.field_1842;
                case "frame" -> {
                    class_332 context = client.frame();
                    ImageIO.write(context.image, "png", new File(words[1]));
                    context.strings.forEach(out::println);
                }
                default -> {
                    if (!line.startsWith("/")) {
                        throw new IllegalArgumentException("unknown line");
                    }
                    dispatcher.execute(line.substring(1), source);
                }
            }
        } catch (CommandSyntaxException e) {
            out.println("[error] " + e.getMessage());
        } catch (Exception e) {
            out.println("[host] can't play '" + line.trim() + "': " + e);
        }
    }

    // Puts the items into the first empty main inventory slot.
    private static void give(class_746 player, int count, String name) {
        // Unlike Minecraft, which first tops up a stack of the same item and caps each stack at
        // the item's maximum, this stub never merges and keeps any count in one slot.
        class_1799[] stacks = player.inventory.stacks;
        for (int slot = 0; slot < class_746.Inventory.MAIN_SIZE; slot++) {
            if (stacks[slot].method_7960()) {
                stacks[slot] = new class_1799(new class_1792(name), count);
                return;
            }
        }
    }

    // Arguments: an optional seed; lines come from standard input until it ends.
    public static void main(String[] args) throws Exception {
        loadMods();
        StandInGame game = new StandInGame(args.length > 0 ? Long.valueOf(args[0]) : null, System.out);
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, StandardCharsets.UTF_8));
        for (String line = in.readLine(); line != null; line = in.readLine()) {
            if (!line.isBlank()) {
                game.run(line);
            }
        }
    }
}
