// Stand-in of Minecraft 1.21.1.
package net.minecraft.sounds;

public enum SoundSource { BLOCKS, PLAYERS }
