// Stand-in for Minecraft's CycleButton.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class CycleButton<T> extends Button {
	public CycleButton(Component message) {
		// Pressing does nothing here; Minecraft's CycleButton steps to its next value.
		super(150, message, button -> {
		});
	}
}
