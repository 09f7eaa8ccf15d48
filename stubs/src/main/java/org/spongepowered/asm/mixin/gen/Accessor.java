// Stand-in for Mixin: the annotation only; nothing generates accessors here.
package org.spongepowered.asm.mixin.gen;

public @interface Accessor {
    /**
     * Required here, unlike Mixin, where value is optional.
     */
    String value();
}
