// Stand-in for Minecraft's SavedData: world data; a save writes all of it, dirty or not.
package net.minecraft.world.level.saveddata;

public abstract class SavedData {
	public void setDirty() {
	}
}
