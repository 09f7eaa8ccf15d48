/*
 * Keeps the HUD state that the overlay reads: horizontal speed, recent item gains, recent health
 * loss and a 0 to 1 show/hide animation factor. tick runs at the end of each client tick. It
 * advances the animation first, then, when a player exists, updates speed, inventory totals and
 * damage before expiring old entries. All state is static and shared between tick and the getters.
 * init resets all of it, and a null player resets part of it.
 */
package com.qualanor.client;

import java.util.ArrayDeque;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1304;
import net.minecraft.class_1799;
import net.minecraft.class_310;
import net.minecraft.class_746;

@Environment(EnvType.CLIENT)
public final class QualaNorRuntime {
    /**
     * Totals from the previous snapshot, keyed by the string each stack's method_7964 yields. An
     * empty map means there is no baseline yet.
     */
    private static final Map<String, Integer> LAST_COUNTS = new HashMap<>();
    /**
     * Newest first: gains go in at the front, so trimming from the back drops the oldest.
     */
    private static final ArrayDeque<PickupToast> RECENT_PICKUPS = new ArrayDeque<>();

    private static double lastX;
    private static double lastZ;
    private static double horizontalSpeedBlocksPerSecond;
    private static boolean initializedSpeed;
    /**
     * -1 marks that no health reading has been taken since the last reset.
     */
    private static float lastHealth = -1.0f;
    private static float recentDamageAmount = 0.0f;
    /**
     * 0 means no damage is currently being shown.
     */
    private static long recentDamageTimestamp = 0L;
    private static boolean enabled = true;

    // Master HUD animation factor:
    // 0.0 = fully hidden, 1.0 = fully visible
    private static float anim = 1.0f;
    private static float animTarget = 1.0f;
    private static long lastAnimTimeNs = System.nanoTime();

    private QualaNorRuntime() {
    }

    /**
     * Clears everything and turns the HUD on with the animation already at full, so no fade-in
     * plays after loading.
     */
    public static void init() {
        LAST_COUNTS.clear();
        RECENT_PICKUPS.clear();
        initializedSpeed = false;
        horizontalSpeedBlocksPerSecond = 0.0;
        lastX = 0.0;
        lastZ = 0.0;
        lastHealth = -1.0f;
        recentDamageAmount = 0.0f;
        recentDamageTimestamp = 0L;

        // Always start ON after load
        enabled = true;

        // Reset animation state
        anim = 1.0f;
        animTarget = 1.0f;
        lastAnimTimeNs = System.nanoTime();
    }

    public static void tick(class_310 client) {
        // The animation advances before the null checks, so it keeps easing even when there is no
        // client or player.
        updateAnimation();

        if (client == null) {
            return;
        }

        class_746 player = client.field_1724;
        // Without a player, the baselines are dropped so the next player's first tick seeds fresh
        // values instead of reporting jumps. enabled and the animation are left as they are.
        if (player == null) {
            LAST_COUNTS.clear();
            RECENT_PICKUPS.clear();
            initializedSpeed = false;
            lastHealth = -1.0f;
            recentDamageAmount = 0.0f;
            recentDamageTimestamp = 0L;
            return;
        }

        updateSpeed(player);
        updateInventorySnapshot(player);
        updateDamage(player);
        removeExpiredPickups();
    }

    /**
     * Only flips the flag and retargets. anim itself moves only in updateAnimation.
     */
    public static void toggleEnabled() {
        enabled = !enabled;
        animTarget = enabled ? 1.0f : 0.0f;
    }

    /**
     * Same effect as toggleEnabled.
     */
    public static void toggle() {
        toggleEnabled();
    }

    // Stays true while the hide animation is still running
    public static boolean isEnabled() {
        return enabled || anim > 0.001f;
    }

    // Current animation factor, clamped to [0, 1]
    public static float getAnim() {
        return clamp(anim, 0.0f, 1.0f);
    }

    private static void updateAnimation() {
        long now = System.nanoTime();
        float dt = (now - lastAnimTimeNs) / 1_000_000_000.0f;
        lastAnimTimeNs = now;

        // guard against freezes / huge dt
        if (dt < 0.0f) dt = 0.0f;
        // Capping dt at 50 ms limits a single step after a stall to at most about 68% of the
        // remaining distance.
        if (dt > 0.05f) dt = 0.05f;

        // Exponential ease (frame-rate independent):
        // OFF is slightly faster than ON
        final float SHARPNESS_ON  = 20.0f;
        final float SHARPNESS_OFF = 23.0f;

        float sharpness = enabled ? SHARPNESS_ON : SHARPNESS_OFF;

        // Example: at 60 fps, dt is about 0.0167. Sharpness 20 gives t = 1 - e^-0.333 ≈ 0.28, so a
        // fade-in from 0 reaches about 0.28 after one frame.
        float t = 1.0f - (float) Math.exp(-sharpness * dt);
        anim = anim + (animTarget - anim) * t;

        // Snaps to the target once within 0.0025, so the ease actually arrives and isEnabled can
        // become false after a hide.
        if (Math.abs(animTarget - anim) < 0.0025f) {
            anim = animTarget;
        }

        anim = clamp(anim, 0.0f, 1.0f);
    }

    private static void updateSpeed(class_746 player) {
        double x = player.method_23317();
        double z = player.method_23321();

        // The first tick after a reset only records the position, so speed reads 0 instead of the
        // distance from 0, 0.
        if (!initializedSpeed) {
            initializedSpeed = true;
            lastX = x;
            lastZ = z;
            horizontalSpeedBlocksPerSecond = 0.0;
            return;
        }

        double dx = x - lastX;
        double dz = z - lastZ;
        double distancePerTick = Math.sqrt((dx * dx) + (dz * dz));

        // Treats a tick as 1/20 s. For example, dx 0.3 and dz 0.4 give 0.5 blocks per tick, or 10
        // blocks per second. Vertical motion is ignored.
        horizontalSpeedBlocksPerSecond = distancePerTick * 20.0;
        lastX = x;
        lastZ = z;
    }

    private static void updateDamage(class_746 player) {
        float currentHealth = player.method_6032();

        if (lastHealth < 0.0f) {
            lastHealth = currentHealth;
            return;
        }

        // Only drops are recorded, and each drop replaces the previous amount: 20 to 17 shows 3.
        // Healing leaves the last amount in place until it expires.
        if (currentHealth < lastHealth) {
            recentDamageAmount = lastHealth - currentHealth;
            recentDamageTimestamp = System.currentTimeMillis();
        }

        lastHealth = currentHealth;
    }

    private static void updateInventorySnapshot(class_746 player) {
        Map<String, Integer> current = new HashMap<>();

        // Only the 36 main slots: the inventory's size also covers the armor and off hand slots,
        // which are added below.
        int size = Math.min(36, player.method_31548().method_5439());
        for (int i = 0; i < size; i++) {
            addStack(current, player.method_31548().method_5438(i));
        }

        addStack(current, player.method_6118(class_1304.field_6169));
        addStack(current, player.method_6118(class_1304.field_6174));
        addStack(current, player.method_6118(class_1304.field_6172));
        addStack(current, player.method_6118(class_1304.field_6166));

        addStack(current, player.method_6079());

        // The first non-empty snapshot becomes the baseline without toasts. An empty inventory
        // leaves the map empty, so items arriving afterwards are also taken as a baseline.
        if (LAST_COUNTS.isEmpty()) {
            LAST_COUNTS.putAll(current);
            return;
        }

        for (Map.Entry<String, Integer> entry : current.entrySet()) {
            String itemName = entry.getKey();
            int newCount = entry.getValue();
            int oldCount = LAST_COUNTS.getOrDefault(itemName, 0);

            // Only per-name increases make toasts, so 5 to 8 gives amount 3. Losses make none, and
            // neither do moves between slots, since the total stays the same.
            if (newCount > oldCount) {
                int gained = newCount - oldCount;
                RECENT_PICKUPS.addFirst(new PickupToast(itemName, gained, System.currentTimeMillis()));
            }
        }

        LAST_COUNTS.clear();
        LAST_COUNTS.putAll(current);
    }

    private static void addStack(Map<String, Integer> map, class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return;
        }

        String name = stack.method_7964().getString();
        // Stacks with the same name string add up, so two stacks of 64 count as 128.
        map.merge(name, stack.method_7947(), Integer::sum);
    }

    private static void removeExpiredPickups() {
        long now = System.currentTimeMillis();
        Iterator<PickupToast> iterator = RECENT_PICKUPS.iterator();

        while (iterator.hasNext()) {
            PickupToast toast = iterator.next();
            // Entries older than 4.5 s are removed wherever they sit in the deque.
            if (now - toast.timestampMs() > 4500L) {
                iterator.remove();
            }
        }

        // Keeps at most 6 entries, discarding the oldest from the back.
        while (RECENT_PICKUPS.size() > 6) {
            RECENT_PICKUPS.removeLast();
        }

        if (recentDamageTimestamp > 0L && (now - recentDamageTimestamp) > 4000L) {
            recentDamageAmount = 0.0f;
            recentDamageTimestamp = 0L;
        }
    }

    public static double getHorizontalSpeedBlocksPerSecond() {
        return horizontalSpeedBlocksPerSecond;
    }

    /**
     * Returns the live deque itself, so callers share the same entries that tick adds to and
     * removes from.
     */
    public static ArrayDeque<PickupToast> getRecentPickups() {
        return RECENT_PICKUPS;
    }

    public static float getRecentDamageAmount() {
        return recentDamageAmount;
    }

    public static boolean hasRecentDamage() {
        // Checks the age directly, so it turns false at 4 s even between ticks, before
        // removeExpiredPickups clears the fields.
        return recentDamageTimestamp > 0L && (System.currentTimeMillis() - recentDamageTimestamp) <= 4000L;
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    @Environment(EnvType.CLIENT)
    public record PickupToast(String itemName, int amount, long timestampMs) {
    }
}
