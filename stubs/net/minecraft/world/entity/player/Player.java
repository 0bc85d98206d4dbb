// Stand-in of Minecraft 1.21.1.
package net.minecraft.world.entity.player;

import java.util.ArrayList;
import java.util.List;
import net.minecraft.core.BlockPos;
import net.minecraft.network.chat.Component;
import net.minecraft.world.InteractionHand;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.Entity;
import net.minecraft.world.item.ItemStack;
import net.minecraft.world.level.Level;
import net.minecraft.world.phys.Vec3;

public abstract class Player extends Entity {
    /** What the player was told, newest last: a run reads it here. */
    public final List<Component> messages = new ArrayList<>();
    private final Inventory inventory = new Inventory(this);
    private boolean shiftKeyDown;
    private float xRot, yRot;

    protected Player(Level level) { super(level); }

    public Inventory getInventory() { return inventory; }

    public ItemStack getMainHandItem() { return getItemInHand(InteractionHand.MAIN_HAND); }

    public ItemStack getOffhandItem() { return getItemInHand(InteractionHand.OFF_HAND); }

    public ItemStack getItemInHand(InteractionHand hand) { return hand == InteractionHand.MAIN_HAND ? inventory.getSelected() : inventory.offhand.get(0); }

    public void setItemInHand(InteractionHand hand, ItemStack stack) {
        if (hand == InteractionHand.MAIN_HAND) inventory.items.set(inventory.selected, stack);
        else inventory.offhand.set(0, stack);
    }

    public boolean isShiftKeyDown() { return shiftKeyDown; }

    public void setShiftKeyDown(boolean down) { shiftKeyDown = down; }

    public void setXRot(float pitch) { xRot = pitch; }

    public void setYRot(float yaw) { yRot = yaw; }

    /**
     * Always 1.62 above the feet, even with shift down; the game lowers the eyes when crouching.
     */
    public Vec3 getEyePosition() { return position().add(0, 1.62, 0); }

    public Vec3 getViewVector() {
        double pitch = Math.toRadians(xRot), yaw = Math.toRadians(yRot);
        return new Vec3(-Math.sin(yaw) * Math.cos(pitch), -Math.sin(pitch), Math.cos(yaw) * Math.cos(pitch));
    }

    public void displayClientMessage(Component message, boolean actionBar) { messages.add(message); }

    public abstract void openMenu(MenuProvider provider, BlockPos pos);
}
