/*
 * Draws a fixed-layout stats panel onto the HUD whenever one of the render entry points receives a
 * class_332 context. render(class_332) first checks the client state and QualaNorRuntime's enable
 * flag and animation value. It then fits the panel to the screen, slides it in from the left, and
 * draws the frame, the header and five sections from top to bottom. A running y coordinate passes
 * through the row helpers, and each helper returns the y for the next row. calculatePanelHeight
 * sizes the panel separately, static fields carry the speed sample across frames, and all drawing
 * happens inside one pushed, scaled matrix.
 */
package com.qualanor.client;

import java.lang.reflect.Method;
import java.util.Locale;
import java.util.Random;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.minecraft.class_1792;
import net.minecraft.class_1799;
import net.minecraft.class_1802;
import net.minecraft.class_1937;
import net.minecraft.class_1944;
import net.minecraft.class_2338;
import net.minecraft.class_2350;
import net.minecraft.class_2960;
import net.minecraft.class_310;
import net.minecraft.class_327;
import net.minecraft.class_332;
import net.minecraft.class_638;
import net.minecraft.class_746;
import net.minecraft.class_9779;
import net.minecraft.server.MinecraftServer;

/**
 * The Fabric annotation limits this class to the client environment; all members are static, and
 * the private constructor below prevents instances.
 */
@Environment(EnvType.CLIENT)
public final class QualaNorOverlay {
    /**
     * Scale for the whole panel; every pixel constant below is in unscaled units, and the matrix
     * shrinks the result by this factor.
     */
    private static final float HUD_SCALE = 0.97f;
    private static final int BASE_X = 10;
    private static final int BASE_Y = 10;
    private static final int PANEL_WIDTH = 308;
    private static final int HEADER_HEIGHT = 25;
    private static final int CONTENT_TOP_PADDING = 14;
    private static final int PANEL_BOTTOM_PADDING = 16;
    /**
     * Colors are ARGB with alpha in the top byte; withAlpha multiplies that byte by a per-draw
     * alpha, so these values set the alpha ceiling for each layer.
     */
    private static final int COLOR_SHADOW = 0x35000000;
    private static final int COLOR_BG_1 = 0xC9080610;
    private static final int COLOR_BG_2 = 0xD9100A1A;
    private static final int COLOR_BG_3 = 0xE0160D26;
    private static final int COLOR_BG_4 = 0xE61C1232;
    private static final int COLOR_HEADER = 0xD012081D;
    private static final int COLOR_HEADER_TOP = 0x66B46CFF;
    private static final int COLOR_BORDER = 0xFFB46CFF;
    private static final int COLOR_BORDER_SOFT = 0xCC9A5CFF;
    private static final int COLOR_LINE = 0x88B46CFF;
    private static final int COLOR_TEXT = 0xFFF7F4FF;
    private static final int COLOR_TEXT_SOFT = 0xFFE5DCF7;
    private static final int COLOR_VALUE = 0xFFF7F4FF;
    private static final int COLOR_GOOD = 0xFF8DFFB3;
    private static final int COLOR_BAD = 0xFFFF7B7B;
    private static final int COLOR_BAR_BG = 0x40211732;
    private static final int COLOR_BAR_HP = 0xFFFF7A98;
    private static final int COLOR_BAR_FOOD = 0xFF8A5A2F;
    private static final int COLOR_BAR_AIR = 0xFF93ECFF;
    private static final int COLOR_LIVE_BG = 0x3A7A38FF;
    private static final int COLOR_SECTION_STRIP = 0x18FFFFFF;
    private static final int COLOR_ROW_CHIP = 0x14281C3A;
    private static final int COLOR_STATE_BG = 0x24160D28;
    private static final int COLOR_LICENSE_BG = 0x307348D8;
    /**
     * X offsets measured from the panel's left edge: icons, labels and values of sections, plain
     * rows and metric rows line up in three columns.
     */
    private static final int SECTION_ICON_X = 22;
    private static final int SECTION_TEXT_X = 45;
    private static final int ROW_ICON_X = 24;
    private static final int ROW_TEXT_X = 46;
    private static final int ROW_VALUE_X = 158;
    private static final int METRIC_ICON_X = 24;
    private static final int METRIC_TEXT_X = 46;
    private static final int METRIC_VALUE_X = 158;
    private static final int METRIC_BAR_X = 46;
    private static final int METRIC_BAR_WIDTH = 126;
    private static final int METRIC_BAR_HEIGHT = 6;
    /**
     * Vertical steps that render advances by; calculatePanelHeight adds the same constants, so
     * changing one here changes both the layout and the panel size.
     */
    private static final int ROW_STEP = 16;
    private static final int METRIC_TOTAL_HEIGHT = 28;
    private static final int SECTION_GAP = 10;
    private static final int SECTION_HEADER_HEIGHT = 21;
    /**
     * Last sampled position and time for calculateSpeed; they persist across frames and are only
     * rewritten when a new sample is taken.
     */
    private static double lastX = 0.0;
    private static double lastY = 0.0;
    private static double lastZ = 0.0;
    private static long lastSpeedTime = System.currentTimeMillis();
    /**
     * Speed returned between samples, in blocks per second.
     */
    private static double cachedSpeed = 0.0;

    private QualaNorOverlay() {
    }

    /**
     * The tick counter is not used; this overload only forwards so that callers passing one reach
     * the main render.
     */
    public static void render(class_332 context, class_9779 tickCounter) {
        QualaNorOverlay.render(context);
    }

    /**
     * HUD callback entry point; forwards to the two-argument render, which ignores deltaTracker.
     */
    public static void onHudRender(class_332 context, class_9779 deltaTracker) {
        QualaNorOverlay.render(context, deltaTracker);
    }

    /**
     * Main draw pass; the four color locals are chosen below from each row's state before that row
     * is drawn.
     */
    public static void render(class_332 context) {
        int slimeChunkColor;
        int swampColor;
        int moonColor;
        int attackColor;
        class_310 client = class_310.method_1551();
        // Nothing is drawn when the client, its field_1724 player or field_1687 world is null, or
        // when field_1690.field_1842 is set; these checks precede pushMatrix, so early returns
        // leave the matrix stack untouched.
        if (client == null || client.field_1724 == null || client.field_1687 == null || client.field_1690.field_1842) {
            return;
        }
        if (!QualaNorRuntime.isEnabled()) {
            return;
        }
        // At an animation value of about zero the panel is fully hidden, so the frame is skipped
        // rather than drawn off screen.
        float anim = QualaNorRuntime.getAnim();
        if (anim <= 0.001f) {
            return;
        }
        class_746 player = client.field_1724;
        class_638 world = client.field_1687;
        class_327 tr = client.field_1772;
        // Fixed at 478 from the layout constants, independent of the player's state.
        int panelHeight = QualaNorOverlay.calculatePanelHeight();
        int safeX = BASE_X;
        int safeY = BASE_Y;
        int scaledWidth = client.method_22683().method_4486();
        int scaledHeight = client.method_22683().method_4502();
        // The panel is drawn scaled down, so fit it against the unscaled screen size
        int virtualWidth = (int)Math.ceil(scaledWidth / HUD_SCALE);
        int virtualHeight = (int)Math.ceil(scaledHeight / HUD_SCALE);
        // Keeps a 4-pixel margin from the right edge; for example, a scaled width of 320 gives a
        // virtual width of 330, and 10 + 308 = 318 fits within 326, so safeX stays 10.
        if (safeX + PANEL_WIDTH > virtualWidth - 4) {
            safeX = Math.max(4, virtualWidth - PANEL_WIDTH - 4);
        }
        // On short screens the panel is pulled up but never above y = 4; with a scaled height of
        // 240 the virtual height is 248, 248 - 478 - 4 is negative, and safeY becomes 4.
        if (safeY + panelHeight > virtualHeight - 4) {
            safeY = Math.max(4, virtualHeight - panelHeight - 4);
        }
        float easedAnim = QualaNorOverlay.easeOutCubic(anim);
        // At -348 the panel's right edge, shadow included, is at -36, so an animation value of
        // zero places the panel entirely off the left side.
        int fullyHiddenX = -348;
        // For example, anim 0.5 eases to 0.875, and lerp(-348, 10, 0.875) = -34.75, which rounds
        // to -35.
        int animatedX = Math.round(QualaNorOverlay.lerp(fullyHiddenX, safeX, easedAnim));
        int animatedY = safeY;
        // easedAnim is clamped to 0..1, so content alpha runs from 225 to 255 and shadow alpha
        // from 130 to 255 as the panel slides in.
        int contentAlpha = Math.max(220, Math.min(255, (int)(225.0f + easedAnim * 30.0f)));
        int panelAlpha = 255;
        int accentAlpha = 255;
        int shadowAlpha = Math.max(120, Math.min(255, (int)(130.0f + easedAnim * 125.0f)));
        // The scale applies to every draw until the matching popMatrix at the end of this method,
        // so HUD_SCALE does not affect drawing done after this pass.
        QualaNorOverlay.pushMatrix(context);
        QualaNorOverlay.scaleMatrix(context, HUD_SCALE, HUD_SCALE);
        QualaNorOverlay.drawPanel(context, animatedX, animatedY, PANEL_WIDTH, panelHeight, panelAlpha, accentAlpha, shadowAlpha);
        QualaNorOverlay.drawHeader(context, tr, animatedX, animatedY, contentAlpha);
        // Content begins below the header and its padding; each helper below returns the y for the
        // next row.
        int y = animatedY + HEADER_HEIGHT + CONTENT_TOP_PADDING;
        QualaNorOverlay.drawSection(context, tr, animatedX, y, "VITAL", class_1802.field_8463, contentAlpha);
        y += SECTION_HEADER_HEIGHT;
        // The health bar uses safePercent against max(1, method_6063) so the divisor is never
        // zero; the text also shows method_6067 after "Abs".
        y = QualaNorOverlay.drawVitalMetric(context, tr, animatedX, y, class_1802.field_8463, "Health", QualaNorOverlay.format1(player.method_6032()) + "/" + QualaNorOverlay.format1(Math.max(1.0f, player.method_6063())) + "  Abs " + QualaNorOverlay.format1(player.method_6067()), COLOR_VALUE, QualaNorOverlay.safePercent(player.method_6032(), Math.max(1.0f, player.method_6063())), COLOR_BAR_HP, contentAlpha);
        // The food bar fills in proportion to method_7586 out of 20; for example, 10 gives a half
        // bar, and values above 20 are clamped by drawBar.
        y = QualaNorOverlay.drawVitalMetric(context, tr, animatedX, y, class_1802.field_8176, "Food", player.method_7344().method_7586() + "  Sat " + QualaNorOverlay.format1(player.method_7344().method_7589()) + "  Armor " + player.method_6096(), COLOR_VALUE, player.method_7344().method_7586() / 20.0f, COLOR_BAR_FOOD, contentAlpha);
        int freezePct = 0;
        // Freeze stays 0% unless both method_32315 and method_32312 are positive; for example, 70
        // of 140 gives 50%.
        if (player.method_32315() > 0 && player.method_32312() > 0) {
            freezePct = Math.round(player.method_32312() * 100.0f / player.method_32315());
            freezePct = QualaNorOverlay.clampInt(freezePct, 0, 100);
        }
        // Air percent is method_5669 over at least 1; for example, 150 of 300 gives 50%. This
        // value, not freeze, fills the bar.
        int airPct = Math.round((float)player.method_5669() / Math.max(1, player.method_5748()) * 100.0f);
        airPct = QualaNorOverlay.clampInt(airPct, 0, 100);
        y = QualaNorOverlay.drawVitalMetric(context, tr, animatedX, y, class_1802.field_8543, "Freeze", freezePct + "%  Air " + airPct + "%", COLOR_VALUE, airPct / 100.0f, COLOR_BAR_AIR, contentAlpha);
        y += SECTION_GAP;
        QualaNorOverlay.drawSection(context, tr, animatedX, y, "ACTION", class_1802.field_8371, contentAlpha);
        y += SECTION_HEADER_HEIGHT;
        // Values of 95% and above show in the good color, all others in the plain value color.
        int attackPct = Math.round(player.method_7261(0.0f) * 100.0f);
        if (attackPct >= 95) {
            attackColor = COLOR_GOOD;
        } else {
            attackColor = COLOR_VALUE;
        }
        y = QualaNorOverlay.drawSimpleRow(context, tr, animatedX, y, class_1802.field_8371, "Attack", attackPct + "%", attackColor, contentAlpha);
        // Locale.ROOT keeps the decimal point as '.' whatever the default locale.
        y = QualaNorOverlay.drawSimpleRow(context, tr, animatedX, y, class_1802.field_8153, "Speed", String.format(Locale.ROOT, "%.2f b/s", QualaNorOverlay.calculateSpeed(player)), COLOR_VALUE, contentAlpha);
        y = QualaNorOverlay.drawSimpleRowMainHand(context, tr, animatedX, y, "Main Hand", COLOR_VALUE, contentAlpha);
        y += SECTION_GAP;
        QualaNorOverlay.drawSection(context, tr, animatedX, y, "WORLD", class_1802.field_8270, contentAlpha);
        y += SECTION_HEADER_HEIGHT;
        class_2338 pos = player.method_24515();
        class_2350 facing = player.method_5735();
        String xyzText = pos.method_10263() + ", " + pos.method_10264() + ", " + pos.method_10260();
        y = QualaNorOverlay.drawSimpleRow(context, tr, animatedX, y, class_1802.field_8251, "XYZ", xyzText, COLOR_VALUE, contentAlpha);
        y = QualaNorOverlay.drawSimpleRow(context, tr, animatedX, y, class_1802.field_8895, "Facing", facing.method_15434().toUpperCase(Locale.ROOT) + "  FPS " + client.method_47599(), COLOR_VALUE, contentAlpha);
        String seedText = QualaNorOverlay.getSeedText(client);
        y = QualaNorOverlay.drawSimpleRow(context, tr, animatedX, y, class_1802.field_17535, "Seed", seedText, COLOR_VALUE, contentAlpha);
        y += SECTION_GAP;
        QualaNorOverlay.drawSection(context, tr, animatedX, y, "SLIME", class_1802.field_8777, contentAlpha);
        y += SECTION_HEADER_HEIGHT;
        // Both checks and the moon phase use the block position from method_24515 that the WORLD
        // rows show.
        boolean slimeChunk = QualaNorOverlay.isSlimeChunk(client, pos);
        boolean swampOkay = QualaNorOverlay.isSwampSlimeCondition(world, pos);
        int moonPhase = QualaNorOverlay.getMoonPhase(world);
        // Phase 0 is shown as FULL and colored good; every other phase is shown by number.
        String moonText = moonPhase == 0 ? "FULL" : "PHASE " + moonPhase;
        if (slimeChunk) {
            slimeChunkColor = COLOR_GOOD;
        } else {
            slimeChunkColor = COLOR_BAD;
        }
        if (swampOkay) {
            swampColor = COLOR_GOOD;
        } else {
            swampColor = COLOR_BAD;
        }
        if (moonPhase == 0) {
            moonColor = COLOR_GOOD;
        } else {
            moonColor = COLOR_VALUE;
        }
        y = QualaNorOverlay.drawSimpleRow(context, tr, animatedX, y, class_1802.field_8777, "Slime Chunk", slimeChunk ? "YES" : "NO", slimeChunkColor, contentAlpha);
        y = QualaNorOverlay.drawSimpleRow(context, tr, animatedX, y, class_1802.field_17524, "Swamp Spawn", swampOkay ? "GOOD" : "BAD", swampColor, contentAlpha);
        y = QualaNorOverlay.drawSimpleRow(context, tr, animatedX, y, class_1802.field_8557, "Moon Bonus", moonText, moonColor, contentAlpha);
        // Two light readings from method_8314, labeled B for class_1944.field_9282 and S for
        // field_9284, followed by the block Y.
        y = QualaNorOverlay.drawSimpleRow(context, tr, animatedX, y, class_1802.field_8810, "Light / Y", "B " + world.method_8314(class_1944.field_9282, pos) + "  S " + world.method_8314(class_1944.field_9284, pos) + "  Y " + pos.method_10264(), COLOR_VALUE, contentAlpha);
        // The 12-pixel gap here matches the 12 that calculatePanelHeight adds before the STATE
        // block.
        QualaNorOverlay.drawStateBlock(context, tr, animatedX, y += 12, player, contentAlpha);
        QualaNorOverlay.popMatrix(context);
    }

    /**
     * Object-typed overloads for callers that cannot name class_332; any other context type is
     * silently ignored.
     */
    public static void render(Object context, class_9779 tickCounter) {
        if (context instanceof class_332 drawContext) {
            QualaNorOverlay.render(drawContext, tickCounter);
        }
    }

    public static void onHudRender(Object context, class_9779 deltaTracker) {
        if (context instanceof class_332 drawContext) {
            QualaNorOverlay.render(drawContext, deltaTracker);
        }
    }

    /**
     * Must mirror render's sequence exactly: three sections of three rows, one of three metrics,
     * one of four rows, the 12-pixel gap, and the STATE header with two rows. The total is 478,
     * and adding or removing a row in render without changing this leaves the frame too short or
     * too tall.
     */
    private static int calculatePanelHeight() {
        int h = HEADER_HEIGHT;
        h += CONTENT_TOP_PADDING;
        h += SECTION_HEADER_HEIGHT;
        h += METRIC_TOTAL_HEIGHT * 3;
        h += SECTION_GAP;
        h += SECTION_HEADER_HEIGHT;
        h += ROW_STEP * 3;
        h += SECTION_GAP;
        h += SECTION_HEADER_HEIGHT;
        h += ROW_STEP * 3;
        h += SECTION_GAP;
        h += SECTION_HEADER_HEIGHT;
        h += ROW_STEP * 4;
        h += 12;
        h += SECTION_HEADER_HEIGHT;
        h += ROW_STEP * 2;
        h += PANEL_BOTTOM_PADDING;
        return h;
    }

    /**
     * Later fills cover earlier ones: a shadow offset by (4, 5), four background layers each inset
     * by one more pixel, the four border edges, then the header band, its top stripe and the
     * divider line under the header.
     */
    private static void drawPanel(class_332 context, int x, int y, int width, int height, int panelAlpha, int accentAlpha, int shadowAlpha) {
        QualaNorOverlay.fillRect(context, x + 4, y + 5, x + width + 4, y + height + 5, QualaNorOverlay.withAlpha(COLOR_SHADOW, shadowAlpha));
        QualaNorOverlay.fillRect(context, x, y, x + width, y + height, QualaNorOverlay.withAlpha(COLOR_BG_1, panelAlpha));
        QualaNorOverlay.fillRect(context, x + 1, y + 1, x + width - 1, y + height - 1, QualaNorOverlay.withAlpha(COLOR_BG_2, panelAlpha));
        QualaNorOverlay.fillRect(context, x + 2, y + 2, x + width - 2, y + height - 2, QualaNorOverlay.withAlpha(COLOR_BG_3, panelAlpha));
        QualaNorOverlay.fillRect(context, x + 3, y + 3, x + width - 3, y + height - 3, QualaNorOverlay.withAlpha(COLOR_BG_4, panelAlpha));
        QualaNorOverlay.fillRect(context, x, y, x + width, y + 1, QualaNorOverlay.withAlpha(COLOR_BORDER, accentAlpha));
        QualaNorOverlay.fillRect(context, x, y + height - 1, x + width, y + height, QualaNorOverlay.withAlpha(COLOR_BORDER_SOFT, accentAlpha));
        QualaNorOverlay.fillRect(context, x, y, x + 1, y + height, QualaNorOverlay.withAlpha(COLOR_BORDER, accentAlpha));
        QualaNorOverlay.fillRect(context, x + width - 1, y, x + width, y + height, QualaNorOverlay.withAlpha(COLOR_BORDER_SOFT, accentAlpha));
        QualaNorOverlay.fillRect(context, x + 2, y + 2, x + width - 2, y + HEADER_HEIGHT, QualaNorOverlay.withAlpha(COLOR_HEADER, panelAlpha));
        QualaNorOverlay.fillRect(context, x + 2, y + 2, x + width - 2, y + 6, QualaNorOverlay.withAlpha(COLOR_HEADER_TOP, accentAlpha));
        QualaNorOverlay.fillRect(context, x + 8, y + HEADER_HEIGHT, x + width - 8, y + HEADER_HEIGHT + 1, QualaNorOverlay.withAlpha(COLOR_LINE, accentAlpha));
    }

    /**
     * Unlike drawSimpleRow, the icon is the held stack itself, and the chip uses the shorter
     * non-metric inset; a missing client or player only advances y.
     */
    private static int drawSimpleRowMainHand(class_332 context, class_327 tr, int panelX, int y, String label, int valueColor, int alpha) {
        class_310 client = class_310.method_1551();
        if (client == null || client.field_1724 == null) {
            return y + ROW_STEP;
        }
        class_1799 stack = client.field_1724.method_6047();
        // The row value is the compact name of the stack from method_6047.
        String value = QualaNorOverlay.getCompactItemName(stack);
        QualaNorOverlay.drawLeadChip(context, panelX, y, false, alpha);
        QualaNorOverlay.drawDynamicStackIcon(context, tr, stack, panelX + ROW_ICON_X, y);
        QualaNorOverlay.drawText(context, tr, label, panelX + ROW_TEXT_X, y + 4, QualaNorOverlay.withAlpha(COLOR_TEXT_SOFT, alpha));
        QualaNorOverlay.drawText(context, tr, value, panelX + ROW_VALUE_X, y + 4, QualaNorOverlay.withAlpha(valueColor, alpha));
        return y + ROW_STEP;
    }

    private static void drawDynamicStackIcon(class_332 context, class_327 tr, class_1799 stack, int x, int y) {
        QualaNorOverlay.renderRealItem(context, tr, stack, x, y);
    }

    /**
     * Null or empty stacks (method_7960) draw nothing, so the icon slot stays blank.
     */
    private static void renderRealItem(class_332 context, class_327 tr, class_1799 stack, int x, int y) {
        if (stack == null || stack.method_7960()) {
            return;
        }

        context.method_51427(stack, x, y);
    }

    /**
     * The 0.8125 scale draws the 16-pixel texture at 13 pixels; if an exception reaches the catch,
     * a 13x13 dark square at (x+1, y+1) stands in for the icon.
     */
    private static void drawPngIcon(class_332 context, String path, int x, int y) {
        try {
            class_2960 texture = class_2960.method_60655("qualanor", "textures/gui/icons/" + path);
            QualaNorOverlay.pushMatrix(context);
            QualaNorOverlay.translateMatrix(context, x, y);
            QualaNorOverlay.scaleMatrix(context, 0.8125f, 0.8125f);
            QualaNorOverlay.blitTexture(context, texture, 0, 0, 0.0f, 0.0f, 16, 16, 16, 16);
            QualaNorOverlay.popMatrix(context);
        }
        catch (Exception ignored) {
            QualaNorOverlay.fillRect(context, x + 1, y + 1, x + 14, y + 14, 0xAA1B102C);
        }
    }

    /**
     * The side texture is drawn first at (x, y+2) and the top texture second at (x+2, y), both at
     * 0.8 scale, so the top overlaps the side.
     */
    private static void drawGrassBlock3D(class_332 context, int x, int y) {
        try {
            class_2960 side = class_2960.method_60655("qualanor", "textures/gui/icons/grass_block_side.png");
            class_2960 top = class_2960.method_60655("qualanor", "textures/gui/icons/grass_block_top.png");
            QualaNorOverlay.pushMatrix(context);
            QualaNorOverlay.translateMatrix(context, x, y + 2);
            QualaNorOverlay.scaleMatrix(context, 0.8f, 0.8f);
            QualaNorOverlay.blitTexture(context, side, 0, 0, 0.0f, 0.0f, 16, 16, 16, 16);
            QualaNorOverlay.popMatrix(context);
            QualaNorOverlay.pushMatrix(context);
            QualaNorOverlay.translateMatrix(context, x + 2, y);
            QualaNorOverlay.scaleMatrix(context, 0.8f, 0.8f);
            QualaNorOverlay.blitTexture(context, top, 0, 0, 0.0f, 0.0f, 16, 16, 16, 16);
            QualaNorOverlay.popMatrix(context);
        }
        catch (Exception exception) {
        }
    }

    /**
     * A true result only means no exception reached this method; blitTexture catches its own
     * failures, so true does not confirm that the texture was drawn.
     */
    private static boolean tryDrawTexture(class_332 context, String namespace, String texturePath, int x, int y) {
        try {
            class_2960 texture = class_2960.method_60655(namespace, texturePath);
            QualaNorOverlay.pushMatrix(context);
            QualaNorOverlay.translateMatrix(context, x, y);
            QualaNorOverlay.scaleMatrix(context, 0.8125f, 0.8125f);
            QualaNorOverlay.blitTexture(context, texture, 0, 0, 0.0f, 0.0f, 16, 16, 16, 16);
            QualaNorOverlay.popMatrix(context);
            return true;
        }
        catch (Exception ignored) {
            return false;
        }
    }

    private static void drawHeader(class_332 context, class_327 tr, int x, int y, int alpha) {
        String title = "QualaNor";
        String subtitle = "Player Stats HUD";
        String live = "LIVE";
        QualaNorOverlay.drawText(context, tr, title, x + 12, y + 8, QualaNorOverlay.withAlpha(COLOR_TEXT, alpha));
        QualaNorOverlay.drawText(context, tr, subtitle, x + 95, y + 8, QualaNorOverlay.withAlpha(COLOR_TEXT_SOFT, alpha));
        // The badge width follows the rendered text width, so the badge also fits a different
        // label.
        int liveWidth = tr.method_1727(live);
        // Right-aligns the LIVE badge 16 pixels from the panel edge.
        int liveX = x + PANEL_WIDTH - liveWidth - 16;
        // For example, a 20-pixel label gives liveX = x + 272, and the badge spans x + 264 to x +
        // 300 with an 8-pixel pad on each side and a 1-pixel top line.
        QualaNorOverlay.fillRect(context, liveX - 8, y + 6, liveX + liveWidth + 8, y + 18, QualaNorOverlay.withAlpha(COLOR_LIVE_BG, 255));
        QualaNorOverlay.fillRect(context, liveX - 8, y + 6, liveX + liveWidth + 8, y + 7, QualaNorOverlay.withAlpha(COLOR_BORDER_SOFT, 255));
        QualaNorOverlay.drawText(context, tr, live, liveX, y + 8, QualaNorOverlay.withAlpha(COLOR_TEXT, alpha));
    }

    /**
     * The strip covers 70 pixels from panelX + 16, and the icon and title sit at the section
     * column offsets.
     */
    private static void drawSection(class_332 context, class_327 tr, int panelX, int y, String title, class_1792 icon, int alpha) {
        QualaNorOverlay.fillRect(context, panelX + 16, y + 2, panelX + 86, y + 18, QualaNorOverlay.withAlpha(COLOR_SECTION_STRIP, alpha));
        QualaNorOverlay.drawItemIcon(context, tr, icon, panelX + SECTION_ICON_X, y);
        QualaNorOverlay.drawText(context, tr, title, panelX + SECTION_TEXT_X, y + 4, QualaNorOverlay.withAlpha(COLOR_TEXT, alpha));
    }

    /**
     * Each row takes ROW_STEP (16) pixels; text is drawn 4 pixels below the row top so it sits
     * centered beside the 16-pixel icon.
     */
    private static int drawSimpleRow(class_332 context, class_327 tr, int panelX, int y, class_1792 icon, String label, String value, int valueColor, int alpha) {
        QualaNorOverlay.drawLeadChip(context, panelX, y, true, alpha);
        QualaNorOverlay.drawItemIcon(context, tr, icon, panelX + ROW_ICON_X, y);
        QualaNorOverlay.drawText(context, tr, label, panelX + ROW_TEXT_X, y + 4, QualaNorOverlay.withAlpha(COLOR_TEXT_SOFT, alpha));
        QualaNorOverlay.drawText(context, tr, value, panelX + ROW_VALUE_X, y + 4, QualaNorOverlay.withAlpha(valueColor, alpha));
        return y + ROW_STEP;
    }

    /**
     * A metric takes 28 pixels: the text line, then a 6-pixel bar starting 18 pixels down, which
     * ends at y + 24.
     */
    private static int drawVitalMetric(class_332 context, class_327 tr, int panelX, int y, class_1792 icon, String label, String value, int valueColor, float progress, int barColor, int alpha) {
        QualaNorOverlay.drawLeadChip(context, panelX, y, true, alpha);
        QualaNorOverlay.drawItemIcon(context, tr, icon, panelX + METRIC_ICON_X, y);
        QualaNorOverlay.drawText(context, tr, label, panelX + METRIC_TEXT_X, y + 4, QualaNorOverlay.withAlpha(COLOR_TEXT_SOFT, alpha));
        QualaNorOverlay.drawText(context, tr, value, panelX + METRIC_VALUE_X, y + 4, QualaNorOverlay.withAlpha(valueColor, alpha));
        int barY = y + 18;
        QualaNorOverlay.drawBar(context, panelX + METRIC_BAR_X, barY, METRIC_BAR_WIDTH, progress, barColor, alpha);
        return y + METRIC_TOTAL_HEIGHT;
    }

    /**
     * Metric chips span y+1 to y+15, and non-metric chips y+2 to y+14; both run from panelX + 18
     * to panelX + 104.
     */
    private static void drawLeadChip(class_332 context, int panelX, int y, boolean metric, int alpha) {
        int x1 = panelX + 18;
        int x2 = panelX + 104;
        int y1 = y + (metric ? 1 : 2);
        int y2 = y + (metric ? 15 : 14);
        QualaNorOverlay.fillRect(context, x1, y1, x2, y2, QualaNorOverlay.withAlpha(COLOR_ROW_CHIP, alpha));
    }

    /**
     * The background and line are drawn before the section and rows so the text lies on top; the
     * background covers y - 2 to y + 40.
     */
    private static void drawStateBlock(class_332 context, class_327 tr, int panelX, int y, class_746 player, int alpha) {
        QualaNorOverlay.fillRect(context, panelX + 10, y - 2, panelX + PANEL_WIDTH - 10, y + 40, QualaNorOverlay.withAlpha(COLOR_STATE_BG, alpha));
        QualaNorOverlay.fillRect(context, panelX + 10, y - 2, panelX + PANEL_WIDTH - 10, y - 1, QualaNorOverlay.withAlpha(COLOR_LINE, 255));
        QualaNorOverlay.drawSection(context, tr, panelX, y, "STATE", class_1802.field_8407, alpha);
        // The first matching test wins, in the order FLY, SWIM, SNEAK, SPRINT, AIR; a player for
        // whom several hold shows the earliest, and GROUND applies when none hold.
        String movementState = player.method_31549().field_7479 ? "FLY" : (player.method_5681() ? "SWIM" : (player.method_5715() ? "SNEAK" : (player.method_5624() ? "SPRINT" : (!player.method_24828() ? "AIR" : "GROUND"))));
        y = QualaNorOverlay.drawSimpleRow(context, tr, panelX, y += SECTION_HEADER_HEIGHT, class_1802.field_8577, "Player", movementState, COLOR_GOOD, alpha);
        // The badge is drawn before the License row so the value text sits on it; it spans panelX
        // + 152 to panelX + 290 across that row's value column.
        int badgeX1 = panelX + ROW_VALUE_X - 6;
        int badgeY1 = y + 2;
        int badgeX2 = panelX + PANEL_WIDTH - 18;
        int badgeY2 = y + 14;
        QualaNorOverlay.fillRect(context, badgeX1, badgeY1, badgeX2, badgeY2, QualaNorOverlay.withAlpha(COLOR_LICENSE_BG, alpha));
        QualaNorOverlay.fillRect(context, badgeX1, badgeY1, badgeX2, badgeY1 + 1, QualaNorOverlay.withAlpha(COLOR_BORDER_SOFT, 255));
        y = QualaNorOverlay.drawSimpleRow(context, tr, panelX, y, class_1802.field_8407, "License", "All Rights Reserved", COLOR_VALUE, alpha);
    }

    private static void drawItemIcon(class_332 context, class_327 tr, class_1792 item, int x, int y) {
        if (item == null) {
            return;
        }
        // A new single-item stack is built on every call, because the renderer draws stacks, not
        // items.
        class_1799 stack = new class_1799(item);
        QualaNorOverlay.renderRealItem(context, tr, stack, x, y);
    }

    private static void drawBar(class_332 context, int x, int y, int width, float progress, int fillColor, int alpha) {
        // Progress outside 0..1 is clamped first, so callers can pass raw ratios.
        progress = QualaNorOverlay.clamp(progress, 0.0f, 1.0f);
        // For example, 126 * 0.75 = 94.5 rounds to 95 filled pixels; a zero fill draws only the
        // track, and the highlight line needs more than 2 pixels.
        int filled = Math.round(width * progress);
        QualaNorOverlay.fillRect(context, x, y, x + width, y + METRIC_BAR_HEIGHT, QualaNorOverlay.withAlpha(COLOR_BAR_BG, alpha));
        QualaNorOverlay.fillRect(context, x, y, x + width, y + 1, QualaNorOverlay.withAlpha(0x24FFFFFF, alpha));
        if (filled > 0) {
            QualaNorOverlay.fillRect(context, x, y, x + filled, y + METRIC_BAR_HEIGHT, QualaNorOverlay.withAlpha(fillColor, alpha));
            if (filled > 2) {
                QualaNorOverlay.fillRect(context, x, y, x + filled, y + 1, QualaNorOverlay.withAlpha(0x50FFFFFF, alpha));
            }
        }
    }

    // Samples the player's position at most every 150 ms and caches the resulting speed
    private static double calculateSpeed(class_746 player) {
        // render calls this once per frame; frames less than 150 ms after the last sample reuse
        // cachedSpeed, which steadies the displayed value.
        long now = System.currentTimeMillis();
        long deltaMs = now - lastSpeedTime;
        if (deltaMs >= 150L) {
            double dx = player.method_23317() - lastX;
            double dy = player.method_23318() - lastY;
            double dz = player.method_23321() - lastZ;
            // The distance is three-dimensional, so falling or climbing counts; for example, 0.9
            // blocks in 180 ms gives 5.00 b/s.
            double dist = Math.sqrt(dx * dx + dy * dy + dz * dz);
            double seconds = deltaMs / 1000.0;
            cachedSpeed = seconds > 0.0 ? dist / seconds : 0.0;
            lastX = player.method_23317();
            lastY = player.method_23318();
            lastZ = player.method_23321();
            lastSpeedTime = now;
        }
        return cachedSpeed;
    }

    /**
     * Empty stacks show "Empty" and blank names "Unknown"; names longer than 16 characters keep
     * their first 16 plus "...", so a 20-character name becomes 19 characters.
     */
    private static String getCompactItemName(class_1799 stack) {
        if (stack == null || stack.method_7960()) {
            return "Empty";
        }
        String name = stack.method_7964().getString();
        if (name == null || name.isBlank()) {
            return "Unknown";
        }
        if (name.length() > 16) {
            name = name.substring(0, 16) + "...";
        }
        return name;
    }

    /**
     * Any null along method_1576 and method_30002, or any exception, shows "Hidden"; otherwise the
     * seed from method_8412 is printed in decimal.
     */
    private static String getSeedText(class_310 client) {
        try {
            MinecraftServer server = client.method_1576();
            if (server == null || server.method_30002() == null) {
                return "Hidden";
            }
            return String.valueOf(server.method_30002().method_8412());
        }
        catch (Exception ignored) {
            return "Hidden";
        }
    }

    // Only works with the integrated server, where the world seed is available
    private static boolean isSlimeChunk(class_310 client, class_2338 pos) {
        try {
            MinecraftServer server = client.method_1576();
            if (server == null || server.method_30002() == null) {
                return false;
            }
            long seed = server.method_30002().method_8412();
            // The arithmetic shift floors for negative coordinates: x = -1 maps to chunk -1, and x
            // = -17 to chunk -2.
            int chunkX = pos.method_10263() >> 4;
            int chunkZ = pos.method_10260() >> 4;
            // The seed mixing constants and the XOR mask follow Java Edition's slime chunk
            // formula; a chunk qualifies when the first nextInt(10) is 0, so about one chunk in
            // ten. As in the game, the products are taken in int, overflow included, and widened
            // before the sum; only chunkZ * chunkZ is then multiplied in long. Because ^ binds
            // looser than +, the mask applies to the whole sum, not just the last term.
            Random random = new Random(seed + (long)(chunkX * chunkX * 4987142) + (long)(chunkX * 5947611) + (long)(chunkZ * chunkZ) * 4392871L + (long)(chunkZ * 389711) ^ 0x3AD8025FL);
            return random.nextInt(10) == 0;
        }
        catch (Exception ignored) {
            return false;
        }
    }

    /**
     * Reuses getMoonPhase, so this check and the Moon Bonus row always agree on the phase number.
     */
    private static boolean isSwampSlimeCondition(class_1937 world, class_2338 pos) {
        int y = pos.method_10264();
        int moonPhase = QualaNorOverlay.getMoonPhase(world);
        // Y 50 through 70, both inclusive, and any moon phase but 4, the new moon, when no swamp
        // slime spawns.
        return y >= 50 && y <= 70 && moonPhase != 4;
    }

    /**
     * The value from method_8532 is split into 24000-tick days and taken modulo 8; for example,
     * 50000 gives day 2 and phase 2, and 0 gives phase 0, shown as FULL.
     */
    private static int getMoonPhase(class_1937 world) {
        long day = world.method_8532() / 24000L;
        return (int)(day % 8L);
    }

    /**
     * Locale.ROOT keeps '.' as the separator; for example, 19.96 formats as "20.0".
     */
    private static String format1(float value) {
        return String.format(Locale.ROOT, "%.1f", value);
    }

    private static int clampInt(int value, int min, int max) {
        return Math.max(min, Math.min(max, value));
    }

    private static float clamp(float value, float min, float max) {
        return Math.max(min, Math.min(max, value));
    }

    /**
     * A non-positive max gives 0 instead of dividing; otherwise the ratio is clamped, so 25 of 20
     * gives 1.0.
     */
    private static float safePercent(float value, float max) {
        if (max <= 0.0f) {
            return 0.0f;
        }
        return QualaNorOverlay.clamp(value / max, 0.0f, 1.0f);
    }

    /**
     * Fast start, slow finish: t = 0.5 gives 1 - 0.125 = 0.875, and inputs outside 0..1 are
     * clamped first.
     */
    private static float easeOutCubic(float t) {
        t = QualaNorOverlay.clamp(t, 0.0f, 1.0f);
        float inv = 1.0f - t;
        return 1.0f - inv * inv * inv;
    }

    private static float lerp(float start, float end, float delta) {
        return start + (end - start) * delta;
    }

    /**
     * Alphas multiply rather than replace: COLOR_SHADOW's 0x35 (53) at alpha 130 becomes 53 * 130
     * / 255 = 27, while alpha 255 leaves the color's own alpha unchanged.
     */
    private static int withAlpha(int color, int alpha) {
        alpha = Math.max(0, Math.min(255, alpha));
        int originalAlpha = color >>> 24 & 0xFF;
        int combinedAlpha = originalAlpha * alpha / 255;
        return color & 0xFFFFFF | combinedAlpha << 24;
    }

    private static void fillRect(class_332 context, int x1, int y1, int x2, int y2, int color) {
        context.method_25294(x1, y1, x2, y2, color);
    }

    private static void drawText(class_332 context, class_327 font, String text, int x, int y, int color) {
        context.method_51433(font, text, x, y, color, false);
    }

    /**
     * Each push must be matched by a popMatrix on the same context; these helpers only forward to
     * the 2D matrix stack from method_51448.
     */
    private static void pushMatrix(class_332 context) {
        context.method_51448().pushMatrix();
    }

    private static void popMatrix(class_332 context) {
        context.method_51448().popMatrix();
    }

    private static void translateMatrix(class_332 context, float x, float y) {
        context.method_51448().translate(x, y);
    }

    private static void scaleMatrix(class_332 context, float x, float y) {
        context.method_51448().scale(x, y);
    }

    // Finds drawTexture reflectively to handle both the 10- and 11-parameter variants
    private static void blitTexture(class_332 context, class_2960 texture, int x, int y, float u, float v, int displayWidth, int displayHeight, int textureWidth, int textureHeight) {
        try {
            for (Method method : context.getClass().getMethods()) {
                if (!method.getName().equals("drawTexture")) continue;
                if (method.getParameterCount() == 10) {
                    method.invoke(context, texture, x, y, u, v, displayWidth, displayHeight, textureWidth, textureHeight);
                    return;
                }
                if (method.getParameterCount() != 11) continue;
                method.invoke(context, null, texture, x, y, u, v, displayWidth, displayHeight, textureWidth, textureHeight);
                return;
            }
        }
        catch (Exception exception) {
        }
    }
}
