// Stand-in of Minecraft 1.21.1.
package net.minecraft.commands;

import com.mojang.brigadier.exceptions.CommandSyntaxException;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Supplier;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;

public class CommandSourceStack {
    /** What the command answered, kept so a run can read it. */
    public final List<Component> successes = new ArrayList<>();
    public final List<Component> failures = new ArrayList<>();
    private final ServerPlayer player;
    private final int permissionLevel;

    public CommandSourceStack(ServerPlayer player, int permissionLevel) {
        this.player = player;
        this.permissionLevel = permissionLevel;
    }

    public boolean hasPermission(int level) { return permissionLevel >= level; }

    public ServerPlayer getPlayerOrException() throws CommandSyntaxException {
        if (player == null) throw new CommandSyntaxException("A player is required to run this command here");
        return player;
    }

    /**
     * The broadcast flag is ignored; the game also informs operators when it is set.
     */
    public void sendSuccess(Supplier<Component> message, boolean broadcast) { successes.add(message.get()); }

    public void sendFailure(Component message) { failures.add(message); }
}
