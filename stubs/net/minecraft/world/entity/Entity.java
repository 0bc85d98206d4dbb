// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.entity;

import net.minecraft.core.BlockPos;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.AABB;
import net.minecraft.world.phys.Vec3;

public class Entity {
    public int tickCount;
    protected final Level level;
    private Vec3 position = new Vec3(0, 0, 0);
    private boolean removed;

    public Entity(Level level) { this.level = level; }

    public Level level() { return level; }

    public void setPos(double x, double y, double z) { position = new Vec3(x, y, z); }

    public Vec3 position() { return position; }

    public BlockPos blockPosition() { return BlockPos.containing(position.x(), position.y(), position.z()); }

    public AABB getBoundingBox() {
        // Every entity gets a fixed 0.6 by 1.8 box; the game sizes it by entity type.
        return new AABB(position.x() - 0.3, position.y(), position.z() - 0.3, position.x() + 0.3, position.y() + 1.8, position.z() + 0.3);
    }

    public void tick() { tickCount++; }

    public void discard() { removed = true; }

    public boolean isRemoved() { return removed; }
}
