// Stand-in of NeoForge 21.1.
package net.neoforged.fml.event;

/** Marks the events that are fired on a mod's own bus; the game bus refuses them. */
public interface IModBusEvent {
}
