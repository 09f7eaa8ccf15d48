/*
 * Entry point that runs on both sides and only logs an initialization message through LOGGER,
 * which the client classes also use.
 */
package com.qualanor;

import net.fabricmc.api.ModInitializer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public class QualaNor implements ModInitializer {
	public static final String MOD_ID = "qualanor";
	public static final String MOD_NAME = "QualaNor";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("{} initialized.", MOD_NAME);
	}
}
