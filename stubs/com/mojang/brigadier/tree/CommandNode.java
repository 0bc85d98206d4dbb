// Stand-in of Brigadier.
package com.mojang.brigadier.tree;

import com.mojang.brigadier.Command;
import java.util.*;
import java.util.function.Predicate;

public abstract class CommandNode<S> {
    private final Map<String, CommandNode<S>> children = new LinkedHashMap<>();
    private final String name;
    private Command<S> command;
    private Predicate<S> requirement = source -> true;
    CommandNode(String name, Command<S> command) { this.name = name; this.command = command; }
    public String getName() { return name; }
    public Collection<CommandNode<S>> getChildren() { return children.values(); }
    public CommandNode<S> getChild(String name) { return children.get(name); }
    public void setRequirement(Predicate<S> requirement) { this.requirement = requirement; }
    public boolean canUse(S source) { return requirement.test(source); }
    public Command<S> getCommand() { return command; }
    /**
     * Unlike Brigadier, adding a RootCommandNode as a child is not refused here.
     */
    public void addChild(CommandNode<S> node) {
        CommandNode<S> old = children.putIfAbsent(node.name, node);
        if (old == null) return;
        if (node.command != null) old.command = node.command;
        for (CommandNode<S> child : node.getChildren()) old.addChild(child);
    }
}
