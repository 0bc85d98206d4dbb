// Stand-in of Brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.*;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private Command<S> command;
    CommandNode(String name, Command<S> command) { this.name = name; this.command = command; }
    public String getName() { return name; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public CommandNode<S> getChild(String name) { return children.get(name); }
    public Command<S> getCommand() { return command; }
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.putIfAbsent(node.name, node);
        if (old == null) return;
        if (node.command != null) old.command = node.command;
        for (CommandNode<S> child : node.getChildren()) old.addChild(child);
    }
}
