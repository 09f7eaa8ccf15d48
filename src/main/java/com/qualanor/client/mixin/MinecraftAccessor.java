/*
 * Client-only accessor that Mixin applies to class_310, exposing one of its fields through a
 * generated getter.
 */
package com.qualanor.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;
import org.spongepowered.asm.mixin.gen.Accessor;

@Environment(EnvType.CLIENT)
@Mixin(net.minecraft.class_310.class)
public interface MinecraftAccessor {

	/**
	 * Returns the itemRenderer field's value, typed only as Object.
	 */
	@Accessor("itemRenderer")
	Object qualanor$getItemRenderer();
}
