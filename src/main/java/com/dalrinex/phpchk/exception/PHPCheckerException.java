package com.dalrinex.phpchk.exception;

/**
 * The base class of all exceptions.
 * 
 * All exceptions which is thrown by the parser must inherit this class.
 * Each class which inherits the class must define the member of serialVersionUID
 * since this class extends Exception class.
 */
public abstract class PHPCheckerException extends Exception {
	/**
	 * Every subclass declares its own value, so changing this one affects only the serialized form
	 * of this base type.
	 */
	private static final long serialVersionUID = -7095160869152228017L;

	/**
	 * The message is passed unchanged to Exception and is what getMessage returns to callers.
	 */
	public PHPCheckerException(String errorMessage) {
		super(errorMessage);
	}
}
