// Stand-in for Minecraft's LayoutElement: a widget or a layout.
package net.minecraft.client.gui.layouts;

public interface LayoutElement {
}
