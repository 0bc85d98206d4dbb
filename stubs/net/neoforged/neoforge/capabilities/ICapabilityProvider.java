// Stand-in of NeoForge 21.1, not NeoForge's code.
package net.neoforged.neoforge.capabilities;

public interface ICapabilityProvider<O, C, T> {
    T getCapability(O object, C context);
}
