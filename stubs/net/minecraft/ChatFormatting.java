// Stand-in of Minecraft 1.21.1.
package net.minecraft;

public enum ChatFormatting { WHITE, GRAY, DARK_GRAY, AQUA, GREEN, RED, YELLOW }
