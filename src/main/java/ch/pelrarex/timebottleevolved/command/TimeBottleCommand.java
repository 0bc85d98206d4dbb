/*
 * Defines the operator-only command "/timebottle add <ticks> time". It adds the given ticks to the
 * Time Bottle in the executing player's main hand through TimeBottleItem.addTime and reports the
 * value that call returns in chat.
 */
package ch.pelrarex.timebottleevolved.command;

import ch.pelrarex.timebottleevolved.common.item.TimeBottleItem;

import com.mojang.brigadier.CommandDispatcher;
import com.mojang.brigadier.arguments.LongArgumentType;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

import net.minecraft.commands.CommandSourceStack;
import net.minecraft.commands.Commands;
import net.minecraft.network.chat.Component;
import net.minecraft.server.level.ServerPlayer;
import net.minecraft.world.item.ItemStack;

/**
 * Contiene la logica per il comando /timebottle e le sue sottocategorie.
 */
public class TimeBottleCommand {

    public static void register(CommandDispatcher<CommandSourceStack> dispatcher) {
        dispatcher.register(Commands.literal("timebottle")
                .requires(source -> source.hasPermission(2))
                .then(Commands.literal("add")
                        .then(Commands.argument("ticks", LongArgumentType.longArg(1))
                                .then(Commands.literal("time")
                                        .executes(context -> addTime(
                                                context.getSource(),
                                                LongArgumentType.getLong(context, "ticks")
                                        ))
                                )
                        )
                )
        );
    }

    /**
     * Returns 1 on success and 0 when the held item is not a Time Bottle. getPlayerOrException
     * throws for a non-player source such as the console, and Brigadier reports that as a command
     * error.
     */
    private static int addTime(CommandSourceStack source, long ticksToAdd) throws CommandSyntaxException {
        ServerPlayer player = source.getPlayerOrException();
        ItemStack heldStack = player.getMainHandItem();

        if (heldStack.getItem() instanceof TimeBottleItem) {
            long transferredTicks = TimeBottleItem.addTime(heldStack, ticksToAdd);
            // The true flag also broadcasts the success message to other operators.
            source.sendSuccess(() -> Component.literal("Aggiunti " + transferredTicks + " tick alla Time Bottle."), true);
            return 1; // Successo
        } else {
            source.sendFailure(Component.literal("Devi tenere una Time Bottle in mano per usare questo comando."));
            return 0; // Fallimento
        }
    }
}
