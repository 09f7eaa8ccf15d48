// Stand-in for Minecraft's item: only its name.
package net.minecraft;

public record class_1792(String name) {
}
