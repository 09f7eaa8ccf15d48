// Stand-in for Minecraft's item stack: an item and a count.
package net.minecraft;

public class class_1799 {
    public static final class_1799 EMPTY = new class_1799(null, 0);

    private final class_1792 item;
    private final int count;

    public class_1799(class_1792 item) {
        this(item, 1);
    }

    public class_1799(class_1792 item, int count) {
        this.item = item;
        this.count = count;
    }

    public boolean method_7960() {
        return item == null || count <= 0;
    }

    /**
     * This throws on EMPTY, whereas Minecraft names the air item.
     */
    public class_2561 method_7964() {
        return class_2561.method_43470(item.name());
    }

    public int method_7947() {
        return count;
    }
}
