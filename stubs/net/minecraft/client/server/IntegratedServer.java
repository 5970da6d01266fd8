// Stand-in for Minecraft's IntegratedServer: a singleplayer world.
package net.minecraft.client.server;

import java.nio.file.Path;

import net.minecraft.world.level.storage.SavedDataStorage;

public class IntegratedServer {
	private final boolean hardcore;
	private final SavedDataStorage dataStorage;

	public IntegratedServer(Path world, boolean hardcore) {
		this.hardcore = hardcore;
		this.dataStorage = new SavedDataStorage(world.resolve("data"));
	}

	public boolean isHardcore() {
		return hardcore;
	}

	public SavedDataStorage getDataStorage() {
		return dataStorage;
	}
}
