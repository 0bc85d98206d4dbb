// Stand-in of Brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.arguments.ArgumentType;

public class ArgumentCommandNode<S, T> extends CommandNode<S> {
    private final ArgumentType<T> type;
    /**
     * Keeps no suggestion provider, unlike Brigadier's node.
     */
    public ArgumentCommandNode(String name, ArgumentType<T> type, Command<S> command) { super(name, command); this.type = type; }
    public ArgumentType<T> getType() { return type; }
}
