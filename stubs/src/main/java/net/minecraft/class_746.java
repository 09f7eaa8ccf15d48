// Stand-in for Minecraft's client player: plain fields that the host sets, read through the
// members the mod calls.
package net.minecraft;

public class class_746 {
    public double x;
    public double y;
    public double z;
    public float health = 20.0f;
    public float maxHealth = 20.0f;
    public float absorption;
    public int armor;
    public int frozenTicks;
    public int air = 300;
    public float attackCooldown = 1.0f;
    public class_2350 facing = class_2350.SOUTH;
    public boolean swimming;
    public boolean sneaking;
    public boolean sprinting;
    public boolean onGround = true;
    public final Hunger hunger = new Hunger();
    public final Abilities abilities = new Abilities();
    // Slot 0 is the main hand.
    public final Inventory inventory = new Inventory();

    public class_2338 method_24515() {
        return new class_2338((int) Math.floor(x), (int) Math.floor(y), (int) Math.floor(z));
    }

    public double method_23317() {
        return x;
    }

    public double method_23318() {
        return y;
    }

    public double method_23321() {
        return z;
    }

    public float method_6032() {
        return health;
    }

    public float method_6063() {
        return maxHealth;
    }

    public float method_6067() {
        return absorption;
    }

    public Hunger method_7344() {
        return hunger;
    }

    public int method_6096() {
        return armor;
    }

    public int method_32312() {
        return frozenTicks;
    }

    public int method_32315() {
        return 140;
    }

    public int method_5669() {
        return air;
    }

    public int method_5748() {
        return 300;
    }

    /**
     * This ignores partialTick and returns the set field, whereas Minecraft works out the progress
     * from the ticks since the last attack plus partialTick.
     */
    public float method_7261(float partialTick) {
        return attackCooldown;
    }

    public class_2350 method_5735() {
        return facing;
    }

    public Abilities method_31549() {
        return abilities;
    }

    public boolean method_5681() {
        return swimming;
    }

    public boolean method_5715() {
        return sneaking;
    }

    public boolean method_5624() {
        return sprinting;
    }

    public boolean method_24828() {
        return onGround;
    }

    /**
     * This is always slot 0 here, whereas Minecraft returns whichever hotbar slot is selected.
     */
    public class_1799 method_6047() {
        return inventory.stacks[0];
    }

    public class_1799 method_6079() {
        return inventory.stacks[Inventory.OFF_HAND];
    }

    public class_1799 method_6118(class_1304 slot) {
        return inventory.stacks[Inventory.MAIN_SIZE + slot.ordinal()];
    }

    public Inventory method_31548() {
        return inventory;
    }

    public static class Hunger {
        public int food = 20;
        public float saturation = 5.0f;

        public int method_7586() {
            return food;
        }

        public float method_7589() {
            return saturation;
        }
    }

    public static class Abilities {
        public boolean field_7479;
    }

    // Slots 0 to 35 are the main inventory, 36 to 39 the armor and 40 the off hand; the size
    // covers them all.
    public static class Inventory {
        public static final int MAIN_SIZE = 36;
        public static final int OFF_HAND = 40;
        public final class_1799[] stacks = new class_1799[41];

        Inventory() {
            java.util.Arrays.fill(stacks, class_1799.EMPTY);
        }

        public int method_5439() {
            return stacks.length;
        }

        public class_1799 method_5438(int slot) {
            return stacks[slot];
        }
    }
}
