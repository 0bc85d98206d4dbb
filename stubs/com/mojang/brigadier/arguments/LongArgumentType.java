// Stand-in of Brigadier.
package com.mojang.brigadier.arguments;

import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public final class LongArgumentType implements ArgumentType<Long> {
    private final long min;
    private LongArgumentType(long min) { this.min = min; }
    /**
     * Only a lower bound here; Brigadier also offers longArg() and longArg(min, max).
     */
    public static LongArgumentType longArg(long min) { return new LongArgumentType(min); }
    public static long getLong(CommandContext<?> context, String name) { return context.getArgument(name, Long.class); }
    public Long parse(String word) throws CommandSyntaxException {
        long value;
        try {
            value = Long.parseLong(word);
        } catch (NumberFormatException e) {
            throw new CommandSyntaxException("Invalid long '" + word + "'");
        }
        if (value < min) throw new CommandSyntaxException("Long must not be less than " + min + ", found " + value);
        return value;
    }
}
