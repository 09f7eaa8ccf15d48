// Stand-in for Minecraft's item list: the items the mod draws as icons, named by their fields.
package net.minecraft;

public final class class_1802 {
    public static final class_1792 field_8463 = new class_1792("field_8463");
    public static final class_1792 field_8176 = new class_1792("field_8176");
    public static final class_1792 field_8543 = new class_1792("field_8543");
    public static final class_1792 field_8371 = new class_1792("field_8371");
    public static final class_1792 field_8153 = new class_1792("field_8153");
    public static final class_1792 field_8270 = new class_1792("field_8270");
    public static final class_1792 field_8251 = new class_1792("field_8251");
    public static final class_1792 field_8895 = new class_1792("field_8895");
    public static final class_1792 field_17535 = new class_1792("field_17535");
    public static final class_1792 field_8777 = new class_1792("field_8777");
    public static final class_1792 field_17524 = new class_1792("field_17524");
    public static final class_1792 field_8557 = new class_1792("field_8557");
    public static final class_1792 field_8810 = new class_1792("field_8810");
    public static final class_1792 field_8407 = new class_1792("field_8407");
    public static final class_1792 field_8577 = new class_1792("field_8577");

    private class_1802() {
    }
}
