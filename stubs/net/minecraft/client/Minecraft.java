// Stand-in for the Minecraft client, with text in place of the renderer and the mouse: it prints
// the open screen's widgets, numbered, and presses the one whose number it reads.
package net.minecraft.client;

import java.nio.file.Path;
import java.util.Scanner;

import net.minecraft.client.gui.components.Button;
import net.minecraft.client.gui.screens.Screen;
import net.minecraft.client.gui.screens.WorldOptionsScreen;
import net.minecraft.client.server.IntegratedServer;

public class Minecraft {
	private static Minecraft instance;
	public final Gui gui = new Gui();
	private static IntegratedServer server;

	public static Minecraft getInstance() {
		return instance;
	}

	public IntegratedServer getSingleplayerServer() {
		return server;
	}

	public static void main(String[] args) {
		instance = new Minecraft();
		server = new IntegratedServer(Path.of(args[0]), args.length > 1 && args[1].equals("hardcore"));
		instance.gui.setScreen(new WorldOptionsScreen(server));
		Scanner input = new Scanner(System.in);
		for (Screen screen; (screen = instance.gui.screen) != null; ) {
			System.out.println("== " + screen);
			for (int i = 0; i < screen.widgets.size(); i++) {
				System.out.println(i + 1 + ". " + screen.widgets.get(i));
			}
			if (!input.hasNextInt()) {
				return;
			}
			Button widget = screen.widgets.get(input.nextInt() - 1);
			if (widget.active) {
				widget.onPress();
			}
		}
		System.out.println("== screen closed");
	}

	public static class Gui {
		private Screen screen;

		/**
		 * Unlike Minecraft's, this never calls removed() on the old screen and passes no window
		 * size.
		 */
		public void setScreen(Screen screen) {
			this.screen = screen;
			if (screen != null) {
				screen.init();
			}
		}
	}
}
