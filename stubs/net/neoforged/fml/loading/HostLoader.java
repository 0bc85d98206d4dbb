// Stand-in of NeoForge 21.1's mod loading (FML).
package net.neoforged.fml.loading;

import com.electronwill.nightconfig.core.file.FileNotFoundAction;
import com.electronwill.nightconfig.toml.TomlParser;
import com.mojang.brigadier.CommandDispatcher;
import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Stream;
import net.minecraft.commands.CommandSourceStack;
import net.minecraft.core.Registry;
import net.minecraft.core.registries.BuiltInRegistries;
import net.minecraft.server.MinecraftServer;
import net.minecraft.server.level.ServerLevel;
import net.minecraft.server.level.ServerPlayer;
import net.neoforged.api.distmarker.Dist;
import net.neoforged.bus.api.BusBuilder;
import net.neoforged.bus.api.Event;
import net.neoforged.bus.api.IEventBus;
import net.neoforged.fml.ModContainer;
import net.neoforged.fml.common.EventBusSubscriber;
import net.neoforged.fml.common.Mod;
import net.neoforged.fml.config.ModConfig;
import net.neoforged.fml.event.IModBusEvent;
import net.neoforged.fml.event.config.ModConfigEvent;
import net.neoforged.fml.event.lifecycle.FMLClientSetupEvent;
import net.neoforged.neoforge.capabilities.RegisterCapabilitiesEvent;
import net.neoforged.neoforge.client.event.RegisterMenuScreensEvent;
import net.neoforged.neoforge.event.RegisterCommandsEvent;
import net.neoforged.neoforge.registries.RegisterEvent;

/**
 * Loads one mod as NeoForge does: builds its bus and container, constructs the @Mod class, registers
 * its @EventBusSubscriber classes on the bus each names, then fires the loading events and starts a
 * server with one level. The game's registries are static, so a JVM loads the mod once.
 */
public final class HostLoader {
    private static HostLoader loaded;
    public final IEventBus modBus = BusBuilder.builder().markerType(IModBusEvent.class).build();
    public final IEventBus gameBus = BusBuilder.builder().classChecker(HostLoader::refuseModBusEvents).build();
    public final ModContainer container;
    public final Object mod;
    public final MinecraftServer server;

    public static synchronized HostLoader load(Class<?> modClass, Dist dist, Path runFolder) {
        if (loaded == null) loaded = new HostLoader(modClass, dist, runFolder);
        return loaded;
    }

    private HostLoader(Class<?> modClass, Dist dist, Path runFolder) {
        String modId = modClass.getAnnotation(Mod.class).value();
        container = new ModContainer(modId);
        try {
            mod = modClass.getConstructor(IEventBus.class, ModContainer.class).newInstance(modBus, container);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot construct mod " + modId, e);
        }
        for (Class<?> subscriber : subscribers(modClass, modId)) {
            EventBusSubscriber annotation = subscriber.getAnnotation(EventBusSubscriber.class);
            if (Arrays.asList(annotation.value()).contains(dist)) {
                (annotation.bus() == EventBusSubscriber.Bus.MOD ? modBus : gameBus).register(subscriber);
            }
        }
        for (Registry<?> registry : BuiltInRegistries.inOrder()) modBus.post(new RegisterEvent(registry));
        loadConfigs(runFolder, false);
        modBus.post(new RegisterCapabilitiesEvent());
        if (dist == Dist.CLIENT) {
            modBus.post(new FMLClientSetupEvent());
            modBus.post(new RegisterMenuScreensEvent());
        }
        server = new MinecraftServer();
        gameBus.post(new RegisterCommandsEvent(server.getCommands().getDispatcher()));
    }

    private static void refuseModBusEvents(Class<? extends Event> type) {
        if (IModBusEvent.class.isAssignableFrom(type)) throw new IllegalArgumentException(type.getName() + " is fired on the mod bus, not the game bus");
    }

    /** The mod's classes that carry @EventBusSubscriber for this mod, read from the folder its classes were compiled to. */
    private static List<Class<?>> subscribers(Class<?> modClass, String modId) {
        List<Class<?>> found = new ArrayList<>();
        try {
            Path root = Path.of(modClass.getProtectionDomain().getCodeSource().getLocation().toURI());
            // Only the mod class's package and its subpackages are scanned, while NeoForge scans
            // every class in the mod file for the annotation.
            try (Stream<Path> files = Files.walk(root.resolve(modClass.getPackageName().replace('.', '/')))) {
                for (Path file : (Iterable<Path>) files.filter(f -> f.toString().endsWith(".class"))::iterator) {
                    String name = root.relativize(file).toString().replace(java.io.File.separatorChar, '.').replaceAll("\\.class$", "");
                    Class<?> type = Class.forName(name, false, modClass.getClassLoader());
                    EventBusSubscriber annotation = type.getAnnotation(EventBusSubscriber.class);
                    if (annotation != null && annotation.modid().equals(modId)) found.add(type);
                }
            }
        } catch (IOException e) {
            throw new UncheckedIOException(e);
        } catch (ReflectiveOperationException | java.net.URISyntaxException e) {
            throw new IllegalStateException(e);
        }
        return found;
    }

    /** Reads each config the mod registered from config/<file> under the run folder and tells the mod. */
    public void loadConfigs(Path runFolder, boolean reloading) {
        for (ModConfig config : container.getConfigs()) {
            // Every config type, SERVER included, is read from config/ whatever the side, and a
            // missing file is read as empty; NeoForge reads server configs from the world's
            // serverconfig folder and writes a missing file out with defaults.
            Path file = runFolder.resolve("config").resolve(config.getFileName());
            config.getSpec().acceptConfig(new TomlParser().parse(file, FileNotFoundAction.READ_NOTHING));
            modBus.post(reloading ? new ModConfigEvent.Reloading() : new ModConfigEvent.Loading());
        }
    }

    public ServerLevel level() { return server.overworld(); }

    public CommandDispatcher<CommandSourceStack> dispatcher() { return server.getCommands().getDispatcher(); }

    /** A player joins the level, standing at the given place. */
    public ServerPlayer addPlayer(double x, double y, double z) {
        ServerPlayer player = new ServerPlayer(level());
        player.setPos(x, y, z);
        server.getPlayerList().placeNewPlayer(player);
        return player;
    }
}
