package com.dalrinex.phpchk.language.extractor;

import com.dalrinex.phpchk.process.ProcessException;
import com.dalrinex.phpchk.process.ProcessLauncher;
import com.dalrinex.phpchk.process.ProcessResult;

import java.util.ArrayList;
import java.util.List;

/**
 * The class implements the extractor which extracts information about php.
 */
public class PHPExtractor {
	/** The name of the php compiler in windows. */
	private static final String PHP_COMPILER_WINDOWS = "php.exe";

	/** The name of the php compiler in linux. */
	private static final String PHP_COMPILER_LINUX = "php";

	/** The indicator to know the real location of the php.ini. */
	private static final String PHP_INI_INDICATOR = "Loaded Configuration File =>";

	/** The value which php reports when it runs without a php.ini. */
	private static final String PHP_INI_NONE = "(none)";

	/** The path of the php tool. */
	private String phpCompilerPath;
	
	/**
	 * Instantiates the class.
	 * 
	 * @param phpCompilerPath the path of the php tool.
	 */
	public PHPExtractor(String phpCompilerPath) {
		this.phpCompilerPath = phpCompilerPath;
	}

	/**
	 * Instantiates the class.
	 * 
	 * Find out in which operating system this program is running and then
	 * determines the name of the php compiler according to the operating system.
	 */
	public PHPExtractor() {
		// Only "Windows" or "Linux" inside the os.name property are checked; any other system
		// falls back to the plain "php" name.
		String osName = System.getProperty("os.name");

		if(osName.contains("Windows")) {
			this.phpCompilerPath = PHP_COMPILER_WINDOWS;
		} else if(osName.contains("Linux")) {
			this.phpCompilerPath = PHP_COMPILER_LINUX;
		}else{
			// Default is linux
			this.phpCompilerPath = PHP_COMPILER_LINUX;
		}
	}
		
	/**
	 * Retrieves the absolute path of php.ini.
	 * 
	 * In order to know the path, we must launch the php CLI and then check 
	 * the output of the process by reading the standard output stream.
	 * If there is no php.ini, then an exception is thrown.
	 * 
	 * @return the absolute path of php.ini.
	 * @throws PHPExtractorException if this function fails to extract the 
	 * path of php.ini.
	 */
	public String extractPHPINIPath() throws PHPExtractorException {
		// An empty path set through the other constructor is rejected here rather than when the
		// process is launched.
		if(this.phpCompilerPath == null || phpCompilerPath.length() <= 0) {
			throw new PHPExtractorException(
				"Cannot extract the path of php.ini since the compiler has not been set");
		}
		
		List<String> commands = new ArrayList<String>();
		commands.add(this.phpCompilerPath);
		// The -i switch prints the configuration report, which includes the line naming the loaded
		// php.ini.
		commands.add("-i");
		
		try {
			ProcessResult result = ProcessLauncher.launch(commands);
			// A nonzero exit code or a missing output list is treated as failure before any line
			// is scanned.
			if(result == null || result.getExitCode() != 0 || result.getOutput() == null) {
				throw new PHPExtractorException(
					"Failed to extract the path of php.ini since "
					+ "the process has been exited with an abnormal state");
			}
			
			String iniPath = null;
			for(String output : result.getOutput()) {
				// The length check skips a line that holds only the indicator, so the substring
				// below never starts at the end of the line.
				if((output != null) && (output.startsWith(PHP_INI_INDICATOR)) 
						&& (PHP_INI_INDICATOR.length() < output.length())) {
					// For "Loaded Configuration File => /etc/php.ini" this leaves " /etc/php.ini",
					// which trim turns into "/etc/php.ini".
					iniPath = output.substring(PHP_INI_INDICATOR.length());
					iniPath = iniPath.trim();
					// Only the first matching line is used.
					break;
				}
			}
			
			// A value that trims to nothing, or the "(none)" that php reports without a php.ini,
			// counts as no php.ini and falls through to the exception below.
			if(iniPath != null && iniPath.length() > 0 && !PHP_INI_NONE.equals(iniPath)) {
				return iniPath;
			}
			
			throw new PHPExtractorException(
				"Failed to extract the path of php.ini since "
				+ "there is no information of it");
		} catch (ProcessException pe) {
			// Only the message of the process failure is kept, so callers see a single exception
			// type.
			throw new PHPExtractorException(pe.getMessage());
		}
	}
}
