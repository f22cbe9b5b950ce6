package com.dalrinex.phpchk.progress;

import java.util.StringTokenizer;

/**
 * The class implements the progress of a task.
 */
public class Progress {
	/** The type of the progress. */
	private ProgressType type;
	
	/** The current point of the progress. */
	private long currentStep;
	
	/** The last point of the progress. */
	private long goal;
	
	/**
	 * Instantiates the class.
	 * 
	 * @param type the type of the progress.
	 * @param currentStep the current point of the progress.
	 * @param goal the last point of the progress.
	 */
	public Progress(ProgressType type, long currentStep, long goal) {
		this.type = type;
		this.currentStep = currentStep;
		this.goal = goal;
	}
	
	/**
	 * Instantiates the class.
	 * 
	 * @param type the type of the progress.
	 * @param goal the last point of the progress.
	 */
	public Progress(ProgressType type, long goal) {
		this(type, 0, goal);
	}
	
	/**
	 * Instantiates the class.
	 * 
	 * @param progressString the progress string.
	 */
	public Progress(String progressString) {
		// Defaults apply first, so fields that are missing or cannot be parsed keep UNKNOWN and 0.
		this(ProgressType.UNKNOWN, 0, 0);
		applyProgressString(progressString);
	}
	
	/**
	 * Parses a string in the form "TYPE current/goal" into the fields.
	 * 
	 * @param progressString the progress string.
	 */
	private void applyProgressString(String progressString) {
		if(progressString != null) {
			int tokenCount = 0;
			// Both space and slash separate tokens, so "ANALYZE 3/10" gives three tokens, and runs
			// of separators produce no empty tokens.
			StringTokenizer tokenizer = new StringTokenizer(progressString, " /");
			
			while(tokenizer.hasMoreTokens()) {
				switch(tokenCount) {
				case 0:
					String typeName = tokenizer.nextToken();
					
					for(ProgressType type : ProgressType.values()) {
						// Names match the enum messages exactly and are case sensitive; an unknown
						// name keeps the current type.
						if(type != null && typeName != null && typeName.equals(type.toString())) {
							this.type = type;
							break;
						}
					}
					
					break;
					
				case 1:
					try {
						this.currentStep = Long.parseLong(tokenizer.nextToken());
					} catch (NumberFormatException nfe) {
						this.currentStep = 0;
					}
					
					break;
				
				case 2:
					try {
						this.goal = Long.parseLong(tokenizer.nextToken());
					} catch (NumberFormatException nfe) {
						this.goal = 0;
					}
					
					break;
				
				default:
					// Tokens after the third are consumed and ignored.
					tokenizer.nextToken();
					
					break;
				}
				
				tokenCount++;
			}
		}
	}
	
	/**
	 * Retrieves the type of the progress.
	 * 
	 * @return the type of the progress.
	 */
	public ProgressType getType() {
		return type;
	}

	/**
	 * Sets the type of the progress.
	 * 
	 * @param type the type of the progress.
	 */
	public void setType(ProgressType type) {
		this.type = type;
	}

	/**
	 * Retrieves the current point of the progress.
	 * 
	 * @return the current point of the progress.
	 */
	public long getCurrentStep() {
		return currentStep;
	}

	/**
	 * Sets the current point of the progress.
	 * 
	 * @param currentStep the current point of the progress.
	 */
	public void setCurrentStep(long currentStep) {
		this.currentStep = currentStep;
	}

	/**
	 * Increases the current point of the progress by 1.
	 */
	public void increaseStep() {
		this.currentStep++;
	}
	
	/**
	 * Decreases the current point of the progress by 1.
	 */
	public void decreaseStep() {
		this.currentStep--;
	}
	
	/**
	 * Retrieves the last point of the progress.
	 * 
	 * @return the last point of the progress.
	 */
	public long getGoal() {
		return goal;
	}
	
	/**
	 * Sets the last point of the progress.
	 * 
	 * @param goal the last point of the progress.
	 */
	public void setGoal(long goal) {
		this.goal = goal;
	}
	
	/**
	 * Retrieves the ratio of the current point against the last point.
	 * 
	 * @return the ratio of the current point against the last point.
	 */
	public double getRate() {
		// A goal of 0 gives a rate of 0 instead of a division by zero. Values are not clamped, so
		// 15 of 10 gives 1.5.
		return ((this.goal != 0) ? ((double)currentStep / goal) : 0);
	}
	
	/**
	 * This produces the "TYPE current/goal" form that the string constructor parses, so the two
	 * round-trip.
	 */
	@Override
	public String toString() {
		StringBuffer buf = new StringBuffer();

		// A null type is written as UNKNOWN, so the text still parses back.
		buf.append((type != null) ? type.toString() : ProgressType.UNKNOWN.toString());
		buf.append(" ");
		buf.append(currentStep);
		buf.append("/");
		buf.append(goal);

		return buf.toString();
	}
}
