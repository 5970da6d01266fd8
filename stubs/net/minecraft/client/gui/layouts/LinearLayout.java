// Stand-in for Minecraft's LinearLayout.
package net.minecraft.client.gui.layouts;

public class LinearLayout extends GridLayout {
}
