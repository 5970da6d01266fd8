// Stand-in for Minecraft's Screen: the widgets on it; its toString is its title.
package net.minecraft.client.gui.screens;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;

public class Screen {
	public List<Button> widgets = new ArrayList<>();

	public void init() {
	}
}
