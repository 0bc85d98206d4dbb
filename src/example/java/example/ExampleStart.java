/*
 * Boots the mod through HostLoader for the client distribution, with the current directory as the
 * run folder. It then places one player, ticks the level twenty times and prints what the load
 * produced: the player's tick count, every registry entry in the mod's namespace, the config
 * values, the top-level commands and the menus that have a screen. Each printout reads state that
 * the load and the ticks fill in, so the steps must keep this order.
 */
package example;

import ch.pelrarex.timebottleevolved.TimeBottleEvolved;
import ch.pelrarex.timebottleevolved.core.config.Config;

import java.nio.file.Path;

import net.minecraft.client.gui.screens.MenuScreens;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.fml.loading.HostLoader;

/**
 * Loads the mod into the stand-in host as NeoForge would, lets a player join, runs the level for
 * a second and prints what was loaded.
 */
public class ExampleStart {
    public static void main(String[] args) {
        HostLoader host = HostLoader.load(TimeBottleEvolved.class, Dist.CLIENT, Path.of("."));
        ServerPlayer player = host.addPlayer(0.5, 64, 0.5);
        // Twenty ticks are one second of game time at the usual twenty ticks per second.
        for (int i = 0; i < 20; i++) {
            host.level().tick();
        }
        System.out.println("Player ticked " + player.tickCount + " times");
        // Walks the registries in BuiltInRegistries order and keeps only ids whose namespace
        // equals the mod id, so vanilla entries are not printed.
        for (var registry : BuiltInRegistries.inOrder()) {
            registry.keySet().stream().filter(id -> id.namespace().equals(TimeBottleEvolved.MODID))
                    .forEach(id -> System.out.println(registry.key().location() + " " + id));
        }
        // Each machine is printed as capacity/transfer/consumption.
        System.out.println("Config: detectionRange=" + Config.detectionRange
                + " entityDetector=" + Config.ENTITY_DETECTOR_RF_CAPACITY + "/" + Config.ENTITY_DETECTOR_RF_TRANSFER + "/" + Config.ENTITY_DETECTOR_RF_CONSUMPTION
                + " timeConverter=" + Config.TIME_CONVERTER_RF_CAPACITY + "/" + Config.TIME_CONVERTER_RF_TRANSFER + "/" + Config.TIME_CONVERTER_RF_CONSUMPTION
                + " advancedEntityDetector=" + Config.ADVANCED_ENTITY_DETECTOR_RF_CAPACITY + "/" + Config.ADVANCED_ENTITY_DETECTOR_RF_TRANSFER + "/" + Config.ADVANCED_ENTITY_DETECTOR_RF_CONSUMPTION
                + " advancedTimeConverter=" + Config.ADVANCED_TIME_CONVERTER_RF_CAPACITY + "/" + Config.ADVANCED_TIME_CONVERTER_RF_TRANSFER + "/" + Config.ADVANCED_TIME_CONVERTER_RF_CONSUMPTION);
        // Only the root's direct children are listed, which gives the top-level command names.
        host.dispatcher().getRoot().getChildren().forEach(command -> System.out.println("Command: /" + command.getName()));
        // The keys of MenuScreens.registered() are menu types; the MENU registry lookup turns each
        // one into its id for printing.
        MenuScreens.registered().keySet().forEach(menu -> System.out.println("Screen for " + BuiltInRegistries.MENU.getKey(menu)));
    }
}
