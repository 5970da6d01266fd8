// Stand-in for Minecraft's EqualSpacingLayout.
package net.minecraft.client.gui.layouts;

public class EqualSpacingLayout extends GridLayout {
	/**
	 * Size and orientation are ignored here; Minecraft's layout spaces its children evenly.
	 */
	public EqualSpacingLayout(int width, int height, Orientation orientation) {
	}

	public enum Orientation { HORIZONTAL }
}
