// Stand-in for Minecraft's GridLayout: the widgets of its children, in order.
package net.minecraft.client.gui.layouts;

import java.util.ArrayList;
import java.util.List;

import net.minecraft.client.gui.components.Button;

public class GridLayout implements LayoutElement {
	public final List<Button> widgets = new ArrayList<>();

	public <T extends LayoutElement> T addChild(T child) {
		widgets.addAll(child instanceof GridLayout layout ? layout.widgets : List.of((Button) child));
		return child;
	}

	// A grid of its own here, added whole to the layout it is for.
	public static class RowHelper extends GridLayout {
	}
}
