/*
 * Stand-in for the arity library's Symbols, which no registry here serves: eval hands the
 * expression on to exp4j and reports text that doesn't parse as a SyntaxException.
 */
package org.javia.arity;

import net.objecthunter.exp4j.ExpressionBuilder;

public class Symbols {

	public double eval(String expression) throws SyntaxException {
		try {
			return new ExpressionBuilder(expression).build().evaluate();
		} catch (RuntimeException e) {
			throw new SyntaxException(expression);
		}
	}
}
