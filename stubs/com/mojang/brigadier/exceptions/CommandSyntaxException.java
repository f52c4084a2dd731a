// Stand-in for Brigadier's CommandSyntaxException: a parse or command error with where it happened.
package com.mojang.brigadier.exceptions;

import com.mojang.brigadier.StringReader;

public class CommandSyntaxException extends Exception {
	private final String rawMessage;
	private final String input;
	private final int cursor;

	public CommandSyntaxException(String message) {
		this(message, null, -1);
	}

	public CommandSyntaxException(String message, StringReader reader) {
		this(message, reader.getString(), reader.getCursor());
	}

	public CommandSyntaxException(String message, String input, int cursor) {
		// Stack traces are always off here; Brigadier records them by default.
		super(message, null, false, false);
		this.rawMessage = message;
		this.input = input;
		this.cursor = cursor;
	}

	public String getRawMessage() {
		return rawMessage;
	}

	public String getInput() {
		return input;
	}

	public int getCursor() {
		return cursor;
	}

	/** Brigadier's form: message, position and up to 10 characters of input before it. */
	@Override
	public String getMessage() {
		if (input == null || cursor < 0)
			return rawMessage;
		int at = Math.min(input.length(), cursor);
		String before = input.substring(Math.max(0, at - 10), at);
		return rawMessage + " at position " + cursor + ": " + (at > 10 ? "..." : "") + before + "<--[HERE]";
	}
}
