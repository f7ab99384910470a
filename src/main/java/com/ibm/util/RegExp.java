/*
 * Matches strings against glob-style patterns. The constructor compiles the pattern into a
 * sequence of literal strings, the markers ANY for ? and STAR for *, and bracket character sets;
 * the private recursive match then walks that sequence against a window of the input, which must
 * be consumed exactly. main is a command-line tester.
 */
package com.ibm.util;

import java.lang.reflect.Array;
import java.util.Vector;

public class RegExp {

	/**
	 * Placed first in a set's range array to mark the set as negated; it is compared by reference,
	 * so only this instance counts.
	 */
	static final char NOT[] = { 0, 0 };

	static final Integer ANY = new Integer(0);		// ?
	static final Integer STAR = new Integer(1);		// *

	// Expr is either ANY or STAR or char[][] or String
	Object expr[];

	/**
	 * Matches expr from index k onward against value[s, e). For example, "a*b" compiles to {"a",
	 * STAR, "b"}. For "axxb", "a" moves s to 1, then STAR finds "b" at 3, and the recursive call
	 * at s=4 with k past the end returns true because s == e.
	 */
	private boolean match(String value, int s, int e, int k) {
		int l;
		while (k < expr.length) {
			Object val = expr[k];
			if (val == STAR) {
				k++;
				if (k < expr.length) {
					if (expr[k] instanceof String) {

						val = expr[k++];

						String str = (String)val;
						l = str.length();
						for (;;) {
							// Tries each later occurrence of the literal. For "*ab" against
							// "abab", the first "ab" leaves s=2, which is not e=4, so the search
							// resumes and the second "ab" succeeds.
							int i = value.indexOf(str, s);
							if (i < 0 || i+l > e) return false;
							if (match(value, i+l, e, k)) {
								return true;
							}
							s = i+1;
						}
					}
					else {
						while (s < e) {
							if(match(value, s, e, k)) {
								return true;
							}
							s++;
						}
						return false;
					}
				} else {
					// A trailing star accepts whatever remains of the window.
					return true;
				}
			}
			else if (val == ANY) {
				s++;
				if (s > e) {
					return false;
				}
			}
			else if ( val instanceof char[][] ) {
				if (s >= e) {
					return false;
				}
				char x = value.charAt(s++);
				char[][] chars = (char[][])val;
				boolean found;
				if (chars[0] == NOT) {
					found = true;
					for (int i=1; i<chars.length; i++) {
						// Each range is an inclusive pair {low, high}; a single character is
						// stored as {c, c}.
						if ((chars[i][0] <= x) && (x <= chars[i][1])) {
							found = false;
							break;
						}
					}
				}
				else {
					found = false;
					for (int i=0; i<chars.length; i++) {
						if ((chars[i][0] <= x) && (x <= chars[i][1])) {
							found = true;
							break;
						}
					}
				}
				if (!found) return false;
			}
			else if ( val instanceof String ) {
				String str = (String)val;
				l = str.length();
				if (value.regionMatches(s, str, 0, l)) {
					s += l;
				} else {
					return false;
				}
			}
			k++;
		}
		return s == e;
	}

	public boolean match(String value) {
		return match(value, 0, value.length(), 0);
	}
	public boolean match(String value, int start, int end) {
		return match(value, start, end, 0);
	}

	public RegExp(String expr) {
		Vector compiled = new Vector();

		int l = expr.length();
		Object val = null;
		StringBuffer sb = null;
		char c;
		for (int i=0; i<l; i++) {
			c = expr.charAt(i);
			switch (c) {
				case '*': {
					val = STAR;
				} break;
				case '?': {
					val = ANY;
				} break;
				// A backslash makes the next character literal. val stays null, so that character
				// is appended to the literal buffer, and a lone trailing backslash is kept as
				// itself.
				case '\\': {
					if (i+1 < l) {
						c = expr.charAt(++i);
					}
				} break;
				case '[': {
					int s = i+1;
					Vector v = new Vector();
					for (i=s; i<l; i++) {
						c = expr.charAt(i);
						char c2;
						// A caret negates the set only in the first position inside the brackets;
						// anywhere else it is a literal.
						if ((i == s) && (c == '^')) {
							v.addElement(NOT);
							continue;
						}
						if (c == '\\') {
							if (i+1 < l) {
								c = expr.charAt(++i);
							}
						} else
						if (c == ']') {
							break;
						}
						// "a-z" becomes the range {a, z}; a range needs a character after the
						// dash.
						if ((i+2 < l) && (expr.charAt(i+1) == '-')) {
							i = i+2;
							c2 = expr.charAt(i);
						} else {
							c2 = c;
						}
						char[] range = { c, c2 };
						v.addElement(range);
					}
					// Without a closing bracket, the set consumes the rest of the pattern.
					int size[] = { v.size() };
					val = Array.newInstance(char[].class, size);
					v.copyInto(((char[][])val));
				} break;
			}
			if (val != null) {
				if (sb != null) {
					compiled.addElement(sb.toString());
					sb = null;
				}
				compiled.addElement(val);
				val = null;
			} else {
				if (sb == null) {
					sb = new StringBuffer();
				}
				sb.append(c);
			}
		}
		if (sb != null) {
			compiled.addElement(sb.toString());
		}
		this.expr = new Object[compiled.size()];
		compiled.copyInto(this.expr);
	}

	public static void main(String[] args) {
		String expr = args[0];
		// Surrounding double quotes on the pattern argument are stripped. Each remaining argument
		// is reported on standard error with "+ " or "- ".
		if ((expr.charAt(0) == '"') && (expr.charAt(expr.length()-1) == '"')) {
			expr = expr.substring(1, expr.length()-1);
		}
		System.err.println("Expr "+expr);
		RegExp r = new RegExp(expr);
		for (int i=1; i<args.length; i++) {
			System.err.println((r.match(args[i])?"+ ":"- ")+args[i]);
		}
	}
};
