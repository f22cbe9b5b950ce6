package com.dalrinex.phpchk.process;

import java.util.ArrayList;
import java.util.List;

/**
 * The class implements the model which contains the result of the process.
 */
public class ProcessResult {
	/** The exit code of the process. */
	private int exitCode;

	/** The standard output of the process. */
	private List<String> output;

	/** The standard error of the process. */
	private List<String> errors;

	/** The time duration while the process is working. */
	private long elapsedTime;
	
	/**
	 * Instantiates the class.
	 * 
	 * @param exitCode the exit code of the process.
	 * @param output the standard output of the process.
	 * @param errors the standard error of the process.
	 * @param elapsedTime the time duration while the process is working.
	 */
	public ProcessResult(int exitCode, List<String> output, List<String> errors, long elapsedTime) {
		this.exitCode = exitCode;
		// The list is stored as given, so later changes by the caller are visible through this
		// object.
		this.output = output;
		this.errors = errors;
		this.elapsedTime = elapsedTime;
	}
	
	/**
	 * Instantiates the class.
	 * 
	 * Only the exit code and an empty output will be initialized.
	 * 
	 * @param exitCode the exit code of the process.
	 */
	public ProcessResult(int exitCode) {
		// The errors list stays null with this constructor, so getErrors can return null, and the
		// elapsed time is 0.
		this.exitCode = exitCode;
		this.output = new ArrayList<String>();
	}
	
	/**
	 * Retrieves the exit code of the process.
	 * 
	 * @return the exit code of the process.
	 */
	public int getExitCode() {
		return this.exitCode;
	}
	
	/**
	 * Retrieves the standard output of the process.
	 * 
	 * @return the standard output of the process.
	 */
	public List<String> getOutput() {
		return this.output;
	}
	
	/**
	 * Formats the output and retrieves the standard output of the
	 * process as a single string.
	 * 
	 * @return the standard output as a single string.
	 */
	public String getOutputAsString() {
		StringBuffer buf = new StringBuffer();

		// A null list yields an empty string.
		if(this.output != null) {
			boolean isFirstLine = true;
			
			// Lines are joined with single spaces, not line breaks. For ["a", "b"] the result is
			// "a b", and a null line appears as "null".
			for(String outputLine : this.output) {
	        	if(isFirstLine) {
	        		isFirstLine = false;
	        	} else {
	        		buf.append(" ");
	        	}
	        	
				buf.append(outputLine);
			}
		}
		
		return buf.toString();
	}
	
	/**
	 * Retrieves the standard error of the process.
	 * 
	 * @return the standard error of the process.
	 */
	public List<String> getErrors() {
		return this.errors;
	}
	
	/**
	 * Formats the standard error and retrieves it as a single string.
	 * 
	 * @return the standard error as a single string.
	 */
	public String getErrorsAsString() {
		StringBuffer buf = new StringBuffer();

		// A null list, as left by the exit-code-only constructor, yields an empty string.
		if(this.errors != null) {
			boolean isFirstLine = true;
			
			// Lines are joined with single spaces, in the same way as the standard output.
			for(String errorLine : this.errors) {
	        	if(isFirstLine) {
	        		isFirstLine = false;
	        	} else {
	        		buf.append(" ");
	        	}
	        	
				buf.append(errorLine);
			}
		}
		
		return buf.toString();
	}
	
	/**
	 * Retrieves the time duration while the process is working.
	 * 
	 * @return the time duration while the process is working.
	 */
	public long getElapsedTime() {
		// The value is in milliseconds.
		return this.elapsedTime;
	}
	
	/**
	 * Retrieves the time duration while the process is working in second.
	 * 
	 * @return the time duration while the process is working in second.
	 */
	public double getElapsedTimeInSeconds() {
		// Milliseconds are converted to seconds; for example, 1500 gives 1.5.
		return ((double)this.elapsedTime) / 1000;
	}
}
