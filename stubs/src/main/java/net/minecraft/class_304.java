// Stand-in for Minecraft's key binding: counts queued presses of its key.
package net.minecraft;

public class class_304 {
    public final int keyCode;
    private int presses;

    public class_304(String translationKey, class_3675.class_307 type, int keyCode, class_11900 category) {
        // Only the key code is kept.
        this.keyCode = keyCode;
    }

    // The host's press of the key.
    public void press() {
        presses++;
    }

    // Takes one queued press each call.
    public boolean method_1436() {
        if (presses == 0) {
            return false;
        }
        presses--;
        return true;
    }

    public record class_11900(class_2960 id) {
        public static class_11900 method_74698(class_2960 id) {
            return new class_11900(id);
        }
    }
}
