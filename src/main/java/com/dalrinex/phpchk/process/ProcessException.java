package com.dalrinex.phpchk.process;

import com.dalrinex.phpchk.exception.PHPCheckerException;

/**
 * The class implements a special kind of exception which is thrown by the process
 * launcher.
 */
public class ProcessException extends PHPCheckerException {
	/**
	 * Declared separately because the base class is Serializable through Exception.
	 */
	private static final long serialVersionUID = -2785440518317857543L;

	/**
	 * The message is passed unchanged to the base class.
	 */
	public ProcessException(String errorMessage) {
		super(errorMessage);
	}
}
