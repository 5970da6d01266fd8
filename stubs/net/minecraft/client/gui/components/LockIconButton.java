// Stand-in for Minecraft's LockIconButton: 20 wide, shows whether it is locked.
package net.minecraft.client.gui.components;

import net.minecraft.network.chat.Component;

public class LockIconButton extends Button {
	/**
	 * x and y are ignored here.
	 */
	public LockIconButton(int x, int y, OnPress onPress) {
		super(20, null, onPress);
		setLocked(false);
	}

	public void setLocked(boolean locked) {
		this.message = new Component(locked ? "Lock: locked" : "Lock: unlocked");
	}
}
