// Stand-in for Minecraft's Button: a label, a width and an active flag.
package net.minecraft.client.gui.components;

import net.minecraft.client.gui.layouts.LayoutElement;
import net.minecraft.network.chat.Component;

public class Button implements LayoutElement {
	public static final int DEFAULT_HEIGHT = 20;
	public boolean active = true;
	public Component message;
	private int width;
	private final OnPress onPress;

	public Button(int width, Component message, OnPress onPress) {
		this.width = width;
		this.message = message;
		this.onPress = onPress;
	}

	public static Builder builder(Component message, OnPress onPress) {
		return new Builder(message, onPress);
	}

	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void onPress() {
		onPress.onPress(this);
	}

	@Override
	public String toString() {
		return message + ", width " + width + ", " + (active ? "active" : "inactive");
	}

	public interface OnPress {
		void onPress(Button button);
	}

	public record Builder(Component message, OnPress onPress) {
		public Button build() {
			// The builder has no position or size setters; every button comes out 150 wide,
			// Minecraft's default.
			return new Button(150, message, onPress);
		}
	}
}
