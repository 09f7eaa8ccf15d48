/*
 * Registers two client commands when the dispatcher is built. copyseed turns a value read from
 * client.method_1576() into text. copyxyz formats the three integer coordinates of
 * field_1724.method_24515(). Each command hands its text to client.field_1774.method_1455 and
 * echoes it back as feedback. Both return 1 on success and 0 when a needed object is null or an
 * error occurs.
 */
package com.qualanor.client;

import java.util.Locale;

import net.fabricmc.api.EnvType;
import net.fabricmc.api.Environment;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandManager;
import net.fabricmc.fabric.api.client.command.v2.ClientCommandRegistrationCallback;
import net.minecraft.class_2338;
import net.minecraft.class_2561;
import net.minecraft.class_310;
import net.minecraft.server.MinecraftServer;

@Environment(EnvType.CLIENT)
public final class QualaNorCommands {
    private QualaNorCommands() {
    }

    public static void register() {
	ClientCommandRegistrationCallback.EVENT.register((dispatcher, registryAccess) -> {
		dispatcher.register(ClientCommandManager.literal("copyseed").executes(context -> {
			class_310 client = class_310.method_1551();
			if (client == null) {
				return 0;
			}

			try {
				MinecraftServer server = client.method_1576();
				// A null server or a null method_30002 result produces an error message instead of
				// an exception. Any exception thrown later while reading or handing off the value
				// is caught and reported with the same message.
				if (server == null || server.method_30002() == null) {
					context.getSource().sendError(class_2561.method_43470("Could not copy seed in this world."));
					return 0;
				}

				String seedText = String.valueOf(server.method_30002().method_8412());
				client.field_1774.method_1455(seedText);
				context.getSource().sendFeedback(class_2561.method_43470("Seed copied: " + seedText));
				return 1;
			} catch (Exception e) {
				context.getSource().sendError(class_2561.method_43470("Could not copy seed in this world."));
				return 0;
			}
		}));

		dispatcher.register(ClientCommandManager.literal("copyxyz").executes(context -> {
			class_310 client = class_310.method_1551();
			// Returns 0 without any message when there is no client or field_1724 is null.
			if (client == null || client.field_1724 == null) {
				return 0;
			}

			class_2338 pos = client.field_1724.method_24515();
			// Locale.ROOT keeps the digits ASCII whatever the user's locale, giving text such as
			// "12, -60, 340".
			String coords = String.format(Locale.ROOT, "%d, %d, %d", pos.method_10263(), pos.method_10264(), pos.method_10260());
			client.field_1774.method_1455(coords);
			context.getSource().sendFeedback(class_2561.method_43470("XYZ copied: " + coords));
			return 1;
		}));
	});

    }
}
