/*
 * Stand-in for the arity library's SyntaxException, which no registry here serves: thrown by the
 * Symbols stand-in beside it when an expression does not parse.
 */
package org.javia.arity;

public class SyntaxException extends Exception {

	public SyntaxException(String message) {
		super(message);
	}
}
