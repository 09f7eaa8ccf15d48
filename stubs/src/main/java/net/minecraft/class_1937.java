// Stand-in for Minecraft's world: its time of day and one light level of each type everywhere.
package net.minecraft;

public class class_1937 {
    public long timeOfDay;
    public int blockLight;
    public int skyLight = 15;

    public long method_8532() {
        return timeOfDay;
    }

    public int method_8314(class_1944 type, class_2338 pos) {
        return type == class_1944.field_9282 ? blockLight : skyLight;
    }
}
