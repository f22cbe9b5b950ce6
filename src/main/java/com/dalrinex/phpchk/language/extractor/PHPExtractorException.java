package com.dalrinex.phpchk.language.extractor;

import com.dalrinex.phpchk.exception.PHPCheckerException;

/**
 * The class implements a special kind of exception which is thrown by the PHP
 * extractor.
 */
public class PHPExtractorException extends PHPCheckerException {
	/**
	 * Declared separately because the base class is Serializable through Exception.
	 */
	private static final long serialVersionUID = -4020162644055264466L;

	/**
	 * The message is passed unchanged to the base class.
	 */
	public PHPExtractorException(String errorMessage) {
		super(errorMessage);
	}
}
