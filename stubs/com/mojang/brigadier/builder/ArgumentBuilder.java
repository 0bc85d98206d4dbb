// Stand-in of Brigadier.
package com.mojang.brigadier.builder;

import com.mojang.brigadier.Command;
import com.mojang.brigadier.tree.CommandNode;
import java.util.*;
import java.util.function.Predicate;

/**
 * Offers no redirect, fork or forward, which Brigadier's builder has.
 */
public abstract class ArgumentBuilder<S, T extends ArgumentBuilder<S, T>> {
    private final List<ArgumentBuilder<S, ?>> arguments = new ArrayList<>();
    final String name;
    Command<S> command;
    private Predicate<S> requirement = source -> true;
    ArgumentBuilder(String name) { this.name = name; }
    public T then(ArgumentBuilder<S, ?> argument) { arguments.add(argument); return self(); }
    public T requires(Predicate<S> requirement) { this.requirement = requirement; return self(); }
    public T executes(Command<S> command) { this.command = command; return self(); }
    public abstract CommandNode<S> build();
    <N extends CommandNode<S>> N withChildren(N node) {
        for (ArgumentBuilder<S, ?> argument : arguments) node.addChild(argument.build());
        node.setRequirement(requirement);
        return node;
    }
    @SuppressWarnings("unchecked")
    private T self() { return (T) this; }
}
