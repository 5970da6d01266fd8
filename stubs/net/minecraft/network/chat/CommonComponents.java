// Stand-in for Minecraft's CommonComponents.
package net.minecraft.network.chat;

public class CommonComponents {
	/**
	 * Plain text here; Minecraft's are translatable keys shown in the player's language.
	 */
	public static final Component GUI_YES = new Component("Yes");
	public static final Component GUI_NO = new Component("No");
}
