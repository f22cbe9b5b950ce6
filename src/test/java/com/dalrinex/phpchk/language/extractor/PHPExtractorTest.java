package com.dalrinex.phpchk.language.extractor;

import static org.junit.jupiter.api.Assertions.assertThrows;
import static org.junit.jupiter.api.Assertions.assertTrue;

import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;

/**
 * Tests the extractor against the PHP command-line program.
 */
public class PHPExtractorTest {
	/**
	 * The php program on the PATH names a php.ini that exists.
	 */
	@Test
	public void extractsLoadedPHPINIPath() throws Exception {
		// This needs a php program on the PATH with a php.ini loaded; otherwise the test fails.
		String iniPath = new PHPExtractor().extractPHPINIPath();

		// The path is also the failure message, so a failing run shows which file was named.
		assertTrue(Files.isRegularFile(Path.of(iniPath)), iniPath);
	}

	/**
	 * An empty path, an abnormal exit, an output without the line and a php without a php.ini each fail.
	 */
	@Test
	public void failsWithoutPHPINIPath() {
		assertThrows(PHPExtractorException.class, () -> new PHPExtractor("").extractPHPINIPath());
		assertThrows(PHPExtractorException.class, () -> new PHPExtractor("false").extractPHPINIPath());
		assertThrows(PHPExtractorException.class, () -> new PHPExtractor("echo").extractPHPINIPath());
		// The -n option makes php run without any php.ini.
		assertThrows(PHPExtractorException.class, () -> new PHPExtractor("php -n").extractPHPINIPath());
	}
}
