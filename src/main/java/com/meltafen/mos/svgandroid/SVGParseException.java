package com.meltafen.mos.svgandroid;

/**
 * Unchecked, so SVG parse failures need not be declared by callers.
 */
public class SVGParseException extends RuntimeException {

	/**
	 * Exception with description. The description should aid in identifying the issue.
	 * @param s the description
	 */
	public SVGParseException(String s) {
		super(s);
	}
	
	/**
	 * Exception with description and a throwable. The description should aid in identifying 
	 * the issue. 
	 * @param description the description
	 * @param e the throwable which caused the exception
	 */
	public SVGParseException(String description, Throwable e) {
		super(description, e);
	}
	
	/**
	 * Exception with a throwable. 
	 * @param e the throwable which caused the exception
	 */
	public SVGParseException(Throwable e) {
		super(e);
	}
}
