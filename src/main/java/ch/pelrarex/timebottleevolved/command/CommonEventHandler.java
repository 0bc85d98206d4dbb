/*
 * Listens on the game event bus for command registration, which fires when a server starts and on
 * reload, and adds the /timebottle command tree to that dispatcher.
 */
package ch.pelrarex.timebottleevolved.command;

import ch.pelrarex.timebottleevolved.TimeBottleEvolved;

import net.neoforged.bus.api.SubscribeEvent;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.neoforge.event.RegisterCommandsEvent;

@EventBusSubscriber(modid = TimeBottleEvolved.MODID, bus = EventBusSubscriber.Bus.GAME)
public class CommonEventHandler {
    @SubscribeEvent
    public static void onRegisterCommands(RegisterCommandsEvent event) {
        // Registra tutti i comandi del nostro mod
        TimeBottleCommand.register(event.getDispatcher());
    }
}
