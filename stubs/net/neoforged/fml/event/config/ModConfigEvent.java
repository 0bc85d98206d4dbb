// Stand-in of NeoForge 21.1.
package net.neoforged.fml.event.config;

import net.neoforged.bus.api.Event;
import net.neoforged.fml.event.IModBusEvent;

/**
 * Lacks the real getConfig() accessor.
 */
public class ModConfigEvent extends Event implements IModBusEvent {
    public static class Loading extends ModConfigEvent {
    }

    public static class Reloading extends ModConfigEvent {
    }
}
