/*
 * Client-only Mixin on class_310 with an empty body, so it adds or changes nothing.
 */
package com.qualanor.client.mixin;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;

import org.spongepowered.asm.mixin.Mixin;

@Environment(EnvType.CLIENT)
@Mixin(net.minecraft.class_310.class)
public class ExampleClientMixin {
}
