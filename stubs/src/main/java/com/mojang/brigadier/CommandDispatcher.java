// Stand-in for Brigadier: a small dispatcher of literal commands without arguments.
package com.mojang.brigadier;

import java.util.HashMap;
import java.util.Map;

import com.mojang.brigadier.builder.LiteralArgumentBuilder;
import com.mojang.brigadier.context.CommandContext;
import com.mojang.brigadier.exceptions.CommandSyntaxException;

public class CommandDispatcher<S> {
    private final Map<String, Command<S>> commands = new HashMap<>();

    // A literal registered again replaces the earlier one.
    public void register(LiteralArgumentBuilder<S> command) {
        commands.put(command.getLiteral(), command.getCommand());
    }

    // Runs a typed line, without its slash, for the source; a line that names no command throws.
    public int execute(String input, S source) throws CommandSyntaxException {
        Command<S> command = commands.get(input.trim());
        if (command == null) {
            throw new CommandSyntaxException("Unknown command: " + input.trim());
        }
        return command.run(new CommandContext<>(source));
    }
}
