// Stand-in for Minecraft's horizontal directions.
package net.minecraft;

import java.util.Locale;

public enum class_2350 {
    NORTH,
    SOUTH,
    WEST,
    EAST;

    public String method_15434() {
        return name().toLowerCase(Locale.ROOT);
    }
}
