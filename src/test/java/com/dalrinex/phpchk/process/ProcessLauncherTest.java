package com.dalrinex.phpchk.process;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertThrows;

import java.nio.file.Path;
import java.util.List;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests the launcher against the OS shell.
 */
public class ProcessLauncherTest {
	/**
	 * A command gives its exit code and the lines of both streams.
	 */
	@Test
	public void launchCollectsExitCodeAndBothStreams() throws Exception {
		// The one string runs through a shell, so ";" and ">&2" work, and exit 3 shows a nonzero
		// code is returned, not thrown.
		ProcessResult result = ProcessLauncher.launch(List.of("echo out1; echo out2; echo err1 >&2; exit 3"));

		assertEquals(3, result.getExitCode());
		assertEquals(List.of("out1", "out2"), result.getOutput());
		// The string forms join the lines with a single space.
		assertEquals("out1 out2", result.getOutputAsString());
		assertEquals(List.of("err1"), result.getErrors());
		assertEquals("err1", result.getErrorsAsString());
	}

	/**
	 * A working directory is honoured, and a missing one is refused.
	 */
	@Test
	public void launchRunsInWorkingDirectory(@TempDir Path directory) throws Exception {
		// toRealPath resolves symbolic links, so the path matches what pwd reports.
		String path = directory.toRealPath().toString();

		assertEquals(List.of(path), ProcessLauncher.launch("pwd", path).getOutput());
		assertThrows(ProcessException.class, () -> ProcessLauncher.launch("pwd", path + "/missing"));
	}
}
