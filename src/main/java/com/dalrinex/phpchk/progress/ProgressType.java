package com.dalrinex.phpchk.progress;

/**
 * The type of the progress.
 */
public enum ProgressType {
	/** Workspace */
	WORKSPACE("WORKSPACE"),
	
	/** Summarization */
	SUMMARIZE("SUMMARIZE"),
	
	/** Analysis */
	ANALYZE("ANALYZE"),
	
	/** Unknown */
	UNKNOWN("UNKNOWN");
	
	/** The message of the progress. */
	private String message;
	
	/** 
	 * Instantiates the class.
	 * 
	 * @param message the message of the progress.
	 */
	private ProgressType(String message) {
		// The message is the text written by toString and matched by Progress when it parses a
		// progress string, so changing it breaks previously written strings.
		this.message = message;
	}
	
	/**
	 * Creates an instance with the point information.
	 * 
	 * @param currentStep the current point of the progress.
	 * @param goal the last point of the progress.
	 * @return the instance which is added new information.
	 */
	public Progress getProgress(long currentStep, long goal) {
		// Each call creates a new Progress, and nothing is shared between calls.
		return new Progress(this, currentStep, goal);
	}
	
	/**
	 * Creates an instance with the point information.
	 * 
	 * @param goal the last point of the progress.
	 * @return the instance which is added new information.
	 */
	public Progress getProgress(long goal) {
		return getProgress(0, goal);
	}

	/**
	 * The message is returned instead of the constant name. The two are currently equal, but the
	 * parser relies on this method.
	 */
	@Override
	public String toString() {
		return this.message;
	}
}
