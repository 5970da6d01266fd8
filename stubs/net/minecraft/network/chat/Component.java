// Stand-in for Minecraft's Component: a text; a translatable one shows its key, as no language is loaded.
package net.minecraft.network.chat;

public record Component(String text) {
	public static Component translatable(String key) {
		return new Component(key);
	}

	@Override
	public String toString() {
		return text;
	}
}
