// Stand-in for Minecraft's SavedDataStorage: a world's saved data, as JSON files in its data folder.
package net.minecraft.world.level.storage;

import com.google.gson.Gson;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.HashMap;
import java.util.Map;

import net.minecraft.world.level.saveddata.SavedData;
import net.minecraft.world.level.saveddata.SavedDataType;

public class SavedDataStorage {
	private final Path folder;
	private final Map<SavedDataType<?>, SavedData> cache = new HashMap<>();

	public SavedDataStorage(Path folder) {
		this.folder = folder;
	}

	public <T extends SavedData> T computeIfAbsent(SavedDataType<T> type) {
		return (T) cache.computeIfAbsent(type, key -> {
			try {
				return type.codec().decode().apply(new Gson().fromJson(Files.readString(file(type)), Object.class));
			} catch (IOException e) {
				return type.constructor().get();
			}
		});
	}

	public void scheduleSave() {
		try {
			Files.createDirectories(folder);
			for (SavedDataType type : cache.keySet()) {
				Files.writeString(file(type), new Gson().toJson(type.codec().encode().apply(cache.get(type))));
			}
		} catch (IOException e) {
			throw new UncheckedIOException(e);
		}
	}

	private Path file(SavedDataType<?> type) {
		// Saved data is JSON here; Minecraft stores it as NBT .dat files.
		return folder.resolve(type.id().path() + ".json");
	}
}
