package privovel.disablecheats;

import net.fabricmc.api.ModInitializer;
import net.minecraft.resources.Identifier;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

// Common entrypoint. The mod puts a lock toggle beside the Allow Cheats button on the
// world-options screen; the behaviour itself lives in the client-side mixin.
public class DisableCheats implements ModInitializer {
	/**
	 * Also the namespace of the saved-data id, so changing it would stop worlds finding the lock
	 * they already stored.
	 */
	public static final String MOD_ID = "disable-cheats";
	public static final Logger LOGGER = LoggerFactory.getLogger(MOD_ID);

	@Override
	public void onInitialize() {
		LOGGER.info("Disable Cheats: pause-menu \"Allow Cheats\" toggle locked.");
	}

	public static Identifier id(String path) {
		return Identifier.fromNamespaceAndPath(MOD_ID, path);
	}
}
