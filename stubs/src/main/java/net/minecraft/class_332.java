// Stand-in for Minecraft's draw context: paints on an image through its matrix and keeps the
// strings it drew, in order.
package net.minecraft;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.geom.AffineTransform;
import java.awt.image.BufferedImage;
import java.util.ArrayList;
import java.util.List;

import org.joml.Matrix3x2fStack;

public class class_332 {
    public final BufferedImage image;
    public final List<String> strings = new ArrayList<>();
    private final Graphics2D graphics;
    private final Matrix3x2fStack matrices = new Matrix3x2fStack(16);

    public class_332(int width, int height) {
        image = new BufferedImage(width, height, BufferedImage.TYPE_INT_ARGB);
        graphics = image.createGraphics();
    }

    public Matrix3x2fStack method_51448() {
        return matrices;
    }

    // Fills from corner x1, y1 to the exclusive corner x2, y2.
    public void method_25294(int x1, int y1, int x2, int y2, int argb) {
        paint(argb).fillRect(x1, y1, x2 - x1, y2 - y1);
    }

    public void method_51433(class_327 font, String text, int x, int y, int argb, boolean shadow) {
        // The shadow flag is ignored; the game draws a darker copy offset by one pixel.
        strings.add(text);
        Graphics2D g = paint(argb);
        g.setFont(font.font);
        g.drawString(text, x, y + font.metrics.getAscent());
    }

    // An item is a square in a colour taken from its name.
    public void method_51427(class_1799 stack, int x, int y) {
        method_25294(x + 2, y + 2, x + 14, y + 14, stack.method_7964().getString().hashCode() | 0xFF000000);
    }

    private Graphics2D paint(int argb) {
        graphics.setTransform(new AffineTransform(matrices.m00(), matrices.m01(), matrices.m10(), matrices.m11(), matrices.m20(), matrices.m21()));
        graphics.setColor(new Color(argb, true));
        return graphics;
    }
}
