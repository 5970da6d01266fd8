// Stand-in for Minecraft's PopupScreen: a title, a message and buttons that are handed the popup.
package net.minecraft.client.gui.components;

import java.util.function.Consumer;

import net.minecraft.client.gui.screens.Screen;
import net.minecraft.network.chat.Component;

public class PopupScreen extends Screen {
	private String text;

	@Override
	public String toString() {
		return text;
	}

	public static class Builder {
		private final PopupScreen popup = new PopupScreen();

		public Builder(Screen background, Component title) {
			// The background screen is dropped here; Minecraft's popup draws over it.
			popup.text = title.toString();
		}

		public Builder addMessage(Component message) {
			popup.text += "\n" + message;
			return this;
		}

		public Builder addButton(Component label, Consumer<PopupScreen> action) {
			popup.widgets.add(Button.builder(label, button -> action.accept(popup)).build());
			return this;
		}

		public PopupScreen build() {
			return popup;
		}
	}
}
