// Stand-in of Brigadier.
package com.mojang.brigadier;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;
import com.mojang.brigadier.tree.*;
import java.util.*;

public class CommandDispatcher<S> {
    private final RootCommandNode<S> root = new RootCommandNode<>();
    public RootCommandNode<S> getRoot() { return root; }
    public LiteralCommandNode<S> register(LiteralArgumentBuilder<S> command) {
        LiteralCommandNode<S> node = command.build();
        root.addChild(node);
        return node;
    }
    /**
     * Unlike Brigadier, this stub strips a leading slash, splits input on single spaces with no
     * quoting, and has no redirects or forks, running only the final node's command.
     */
    public int execute(String input, S source) throws CommandSyntaxException {
        if (input.startsWith("/")) input = input.substring(1);
        CommandSyntaxException unknown = new CommandSyntaxException("Unknown or incomplete command: " + input);
        Map<String, Object> arguments = new HashMap<>();
        CommandNode<S> node = root;
        words:
        for (String word : input.split(" ", -1)) {
            if (node.getChild(word) instanceof LiteralCommandNode<S> literal && literal.canUse(source)) {
                node = literal;
                continue;
            }
            CommandSyntaxException error = unknown;
            for (CommandNode<S> child : node.getChildren()) {
                if (!(child instanceof ArgumentCommandNode<S, ?> argument) || !argument.canUse(source)) continue;
                try {
                    arguments.put(argument.getName(), argument.getType().parse(word));
                    node = argument;
                    continue words;
                } catch (CommandSyntaxException e) {
                    error = e;
                }
            }
            throw error;
        }
        if (node.getCommand() == null) throw unknown;
        return node.getCommand().run(new CommandContext<>(source, arguments));
    }
}
