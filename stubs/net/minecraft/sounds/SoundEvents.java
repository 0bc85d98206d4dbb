// Stand-in of Minecraft 1.21.1.
package net.minecraft.sounds;

import net.minecraft.core.Holder;
import net.minecraft.resources.ResourceLocation;

public class SoundEvents {
    public static final SoundEvent BEACON_ACTIVATE = of("block.beacon.activate");
    public static final SoundEvent BEACON_DEACTIVATE = of("block.beacon.deactivate");
    public static final SoundEvent PLAYER_LEVELUP = of("entity.player.levelup");
    /**
     * The game registers this holder; here it is direct.
     */
    public static final Holder<SoundEvent> NOTE_BLOCK_PLING = Holder.direct(of("block.note_block.pling"));

    private static SoundEvent of(String path) { return new SoundEvent(ResourceLocation.fromNamespaceAndPath("minecraft", path)); }
}
