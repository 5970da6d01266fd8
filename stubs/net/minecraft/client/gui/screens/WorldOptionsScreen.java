// Stand-in for Minecraft's WorldOptionsScreen: Allow Cheats, one other row and Apply Changes.
package net.minecraft.client.gui.screens;

import net.minecraft.client.Minecraft;
import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.components.CycleButton;
import net.minecraft.client.gui.layouts.GridLayout;
import net.minecraft.client.gui.layouts.LinearLayout;
import net.minecraft.client.server.IntegratedServer;
import net.minecraft.network.chat.Component;

public class WorldOptionsScreen extends Screen {
	private final IntegratedServer server;
	private Button applyChanges;

	public WorldOptionsScreen(IntegratedServer server) {
		this.server = server;
	}

	@Override
	public void init() {
		LinearLayout layout = new LinearLayout();
		generalOptions(layout, server);
		applyChanges = layout.addChild(Button.builder(new Component("Apply Changes"), button -> Minecraft.getInstance().gui.setScreen(null)).build());
		widgets = layout.widgets;
		updateApplyChangesActiveState();
	}

	private void generalOptions(LinearLayout layout, IntegratedServer server) {
		GridLayout.RowHelper rows = new GridLayout.RowHelper();
		rows.addChild(createAllowCommandsButton(server));
		rows.addChild(new Button(150, new Component("Game Rules"), button -> {
		}));
		layout.addChild(rows);
	}

	private CycleButton<Boolean> createAllowCommandsButton(IntegratedServer server) {
		return new CycleButton<>(new Component("Allow Cheats: OFF"));
	}

	private boolean hasSettingsChanges() {
		return false;
	}

	private void updateApplyChangesActiveState() {
		applyChanges.active = hasSettingsChanges();
	}

	@Override
	public String toString() {
		return "World Options";
	}
}
