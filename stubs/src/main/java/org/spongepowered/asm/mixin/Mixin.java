// Stand-in for Mixin: the annotation only; nothing applies mixins here.
package org.spongepowered.asm.mixin;

public @interface Mixin {
    /**
     * Required here, unlike Mixin, where value is optional.
     */
    Class<?>[] value();
}
