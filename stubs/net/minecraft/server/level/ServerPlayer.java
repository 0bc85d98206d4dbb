// Stand-in of Minecraft 1.21.1.
package net.minecraft.server.level;

import io.netty.buffer.Unpooled;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.BlockPos;
import net.minecraft.network.RegistryFriendlyByteBuf;
import net.minecraft.world.MenuProvider;
import net.minecraft.world.entity.player.Player;
import net.minecraft.world.inventory.AbstractContainerMenu;

public class ServerPlayer extends Player {
    public final ServerPlayerGameMode gameMode = new ServerPlayerGameMode(this);
    /**
     * Null when no container is open, where the game's player falls back to its inventory menu.
     */
    public AbstractContainerMenu containerMenu;
    /** The menu the client built from the opening buffer; its data values follow the server menu's. */
    public AbstractContainerMenu clientMenu;
    private int containerCounter;
    /** The operator level the server gives this player; 0 for a player who is no operator. */
    public int permissionLevel;

    public ServerPlayer(ServerLevel level) { super(level); }

    @Override
    public ServerLevel level() { return (ServerLevel) level; }

    public CommandSourceStack createCommandSourceStack() { return new CommandSourceStack(this, permissionLevel); }

    @Override
    public void tick() {
        super.tick();
        for (int i = 0; i < getInventory().getContainerSize(); i++) {
            getInventory().getItem(i).inventoryTick(level, this, i, i == getInventory().selected);
        }
        if (containerMenu != null) containerMenu.copyDataTo(clientMenu);
    }

    @Override
    public void openMenu(MenuProvider provider, BlockPos pos) {
        // No open menu is closed first, unlike the game, which closes it before opening the next.
        containerCounter = containerCounter % 100 + 1;
        AbstractContainerMenu menu = provider.createMenu(containerCounter, getInventory(), this);
        if (menu == null) return;
        RegistryFriendlyByteBuf buf = new RegistryFriendlyByteBuf(Unpooled.buffer());
        buf.writeBlockPos(pos);
        containerMenu = menu;
        clientMenu = menu.getType().create(containerCounter, getInventory(), buf);
        menu.copyDataTo(clientMenu);
    }
}
