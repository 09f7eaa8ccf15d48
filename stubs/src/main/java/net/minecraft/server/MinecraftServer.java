// Stand-in for Minecraft's integrated server: only its overworld and that world's seed.
package net.minecraft.server;

public class MinecraftServer {
    private final Overworld overworld;

    public MinecraftServer(long seed) {
        overworld = new Overworld(seed);
    }

    public Overworld method_30002() {
        return overworld;
    }

    public record Overworld(long seed) {
        public long method_8412() {
            return seed;
        }
    }
}
