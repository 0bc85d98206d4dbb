// Stand-in of Minecraft 1.21.1.
package net.minecraft.server.level;

import java.util.ArrayList;
import net.minecraft.core.particles.ParticleOptions;
import net.minecraft.server.MinecraftServer;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.level.Level;
import net.minecraft.world.level.block.entity.BlockEntity;
import net.minecraft.world.level.block.entity.BlockEntityTicker;
import net.minecraft.world.level.block.entity.BlockEntityType;
import net.minecraft.world.level.block.state.BlockState;

public class ServerLevel extends Level {
    private final MinecraftServer server;

    public ServerLevel(MinecraftServer server) {
        super(false);
        this.server = server;
    }

    @Override
    public MinecraftServer getServer() { return server; }

    /** One game tick: entities (players tick their inventories), then every block entity's ticker. */
    @SuppressWarnings("unchecked")
    public void tick() {
        gameTime++;
        for (Entity entity : new ArrayList<>(entities)) {
            if (!entity.isRemoved()) entity.tick();
        }
        entities.removeIf(Entity::isRemoved);
        for (BlockEntity blockEntity : new ArrayList<>(blockEntities.values())) {
            BlockState state = getBlockState(blockEntity.getBlockPos());
            BlockEntityTicker<BlockEntity> ticker = state.getTicker(this, (BlockEntityType<BlockEntity>) blockEntity.getType());
            if (ticker != null && !blockEntity.isRemoved()) ticker.tick(this, blockEntity.getBlockPos(), state, blockEntity);
        }
    }

    public <T extends ParticleOptions> int sendParticles(T type, double x, double y, double z, int count, double dx, double dy, double dz, double speed) {
        // Nothing is sent; the game returns how many players received the particles, not the
        // count.
        return count;
    }
}
