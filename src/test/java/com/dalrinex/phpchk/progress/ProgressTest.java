package com.dalrinex.phpchk.progress;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

/**
 * Tests the progress and its text form.
 */
public class ProgressTest {
	/**
	 * A progress text parses into its fields and is written back the same.
	 */
	@Test
	public void parsesAndWritesProgressText() {
		Progress progress = new Progress("ANALYZE 3/4");

		assertEquals(ProgressType.ANALYZE, progress.getType());
		assertEquals(3, progress.getCurrentStep());
		assertEquals(4, progress.getGoal());
		// 3 steps of a goal of 4 give 3 / 4 = 0.75.
		assertEquals(0.75, progress.getRate());
		assertEquals("ANALYZE 3/4", progress.toString());
	}

	/**
	 * An unknown type and non-numeric numbers fall back to UNKNOWN and 0, and a goal of 0 gives a rate of 0.
	 */
	@Test
	public void fallsBackOnUnreadableText() {
		Progress progress = new Progress("BOGUS x/y");

		// Each field falls back on its own: the type to UNKNOWN, each number to 0.
		assertEquals("UNKNOWN 0/0", progress.toString());
		assertEquals(0, progress.getRate());
	}
}
