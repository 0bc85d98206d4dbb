// Stand-in of Minecraft 1.21.1.
package net.minecraft.network;

import io.netty.buffer.ByteBuf;

public class RegistryFriendlyByteBuf extends FriendlyByteBuf {
    /**
     * Holds no registry access, unlike the game's buffer.
     */
    public RegistryFriendlyByteBuf(ByteBuf source) { super(source); }
}
