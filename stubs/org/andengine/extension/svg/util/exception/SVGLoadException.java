// Stand-in for the SVG level loader's exception: the file is missing or can't be read.
package org.andengine.extension.svg.util.exception;

public class SVGLoadException extends Exception {
	private static final long serialVersionUID = 1L;

	public SVGLoadException(final Throwable pCause) {
		super(pCause);
	}
}
