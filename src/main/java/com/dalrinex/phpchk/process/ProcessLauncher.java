package com.dalrinex.phpchk.process;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The class implements wrapper of process which is running on OS.
 */
public class ProcessLauncher {
	/**
	 * Executes the process in the background and then retrieve all standard
	 * output and errors of the process.
	 * 
	 * First, in order to execute the commands those passed by a user,
	 * we must decide the process which can execute the commands truely.
	 * After then we must execute the process and handle its standard output
	 * and error by using thread.
	 * 
	 * @param commands the commands which will be executed in the shell.
	 * @param workingDirectory the absolute path where the commands will be executed
	 * 
	 * @return the result of the process.
	 * @throws ProcessException if there is an error while launching the process.
	 */
	public static ProcessResult launch(List<String> commands, String workingDirectory) throws ProcessException {
		Process process = null;
		
		try {
			// figure out the OS type and the appropriate shell command
        	String osName = System.getProperty("os.name");
        	if(osName.contains("Windows")) {
        		// The caller's list is never modified; a new list wraps it, so a fixed-size list
        		// from Arrays.asList also works.
        		List<String> prevCommands = commands;
        		commands = new ArrayList<String>();
        		
        		// windows-style shell
        		commands.add("cmd");
        		commands.add("/c");
        		// cmd /c receives the original arguments as separate entries, unlike the sh
        		// branches, which join them.
        		commands.addAll(prevCommands);
        	} else if(osName.contains("Linux")) {
        		List<String> prevCommands = commands;
        		commands = new ArrayList<String>();
        		
        		// linux-style shell
        		commands.add("/bin/sh");
        		commands.add("-c");
        		
        		// sh -c takes one script string, so the arguments are joined with single spaces;
        		// for ["php", "-i"] the string is "php -i". No quoting is added, so the shell
        		// splits and interprets it again.
        		StringBuffer buf = new StringBuffer();
        		boolean isFirst = true;
        		
        		for(String prevCommand : prevCommands) {
        			// Null entries are dropped without leaving an extra space.
        			if(prevCommand != null) {
        				if(isFirst) {
        					isFirst = false;
        				} else {
        					buf.append(" ");
        				}
        				
        				buf.append(prevCommand);
        			}
        		}
        		
        		commands.add(buf.toString());
        	} else {
        		// Any system that is neither Windows nor Linux is treated exactly like Linux.
        		List<String> prevCommands = commands;
        		commands = new ArrayList<String>();
        		
        		// unknown shell -> use linux-style shell
        		commands.add("/bin/sh");
        		commands.add("-c");
        		
        		StringBuffer buf = new StringBuffer();
        		boolean isFirst = true;
        		
        		for(String prevCommand : prevCommands) {
        			if(prevCommand != null) {
        				if(isFirst) {
        					isFirst = false;
        				} else {
        					buf.append(" ");
        				}
        				
        				buf.append(prevCommand);
        			}
        		}
        		
        		commands.add(buf.toString());
        	}
        	
        	List<String> output = new ArrayList<String>();
        	List<String> errors = new ArrayList<String>();
        	
        	ProcessBuilder processBuilder = new ProcessBuilder(commands);
        	
			// A null directory keeps the working directory of this JVM; a path that does not exist
			// fails before anything is started.
			if(workingDirectory != null) {
				File workingDirectoryFile = new File(workingDirectory);
				if(!workingDirectoryFile.exists()) {
					throw new ProcessException("Working directory " + workingDirectory + " is invalid.");
				}
				
				processBuilder.directory(workingDirectoryFile);
			}
        	
        	// Timing starts before the spawn, so the elapsed time includes process startup.
        	long startTime = System.currentTimeMillis();

			// spawn the process
			process = processBuilder.start();
			
			// spawn threads for processing the output and error streams
			ProcessStream inputStream = new ProcessStream(process.getInputStream(), output);
			// Both streams are drained on their own threads so that the child does not block on a
			// full pipe while this thread waits.
			ProcessStream errorStream = new ProcessStream(process.getErrorStream(), errors);
	
			inputStream.start();
			errorStream.start();
			
			// Waiting ends only when the process has exited and both reader threads report their
			// streams as ended, so the lists are complete before they are returned.
			while(true) {
				try {
					process.waitFor();
				} catch (InterruptedException ie) {
					// An interrupt destroys the shell's descendants and then the shell, which ends both
					// readers, and is turned into a ProcessException.
					process.descendants().forEach(ProcessHandle::destroy);
					process.destroy();
					throw new ProcessException("Process interrupted: " + ie.getMessage());
				}
				
				if(inputStream.isEnded() && errorStream.isEnded()) {
					break;
				}
			}
	
			inputStream.interrupt();
			errorStream.interrupt();
			
			long endTime = System.currentTimeMillis();
			// The output and error lists were filled by the reader threads and are handed over
			// without copying.
			return new ProcessResult(process.exitValue(), output, errors, endTime - startTime);
		} catch(IOException ioe) {
			// A failure to start, for example a missing shell, surfaces as a ProcessException that
			// carries only the message.
			throw new ProcessException(ioe.getMessage());
		}
	}
	
	/**
	 * Executes the process in the background and then retrieve all standard
	 * output and errors of the process.
	 * It runs without the working directory.
	 * 
	 * @param commands the commands which will be executed in the shell.
	 * 
	 * @return the result of the process.
	 * @throws ProcessException if there is an error while launching the process.
	 */
	public static ProcessResult launch(List<String> commands) throws ProcessException {
		return launch(commands, null);
	}
	
	/**
	 * Executes the process in the background and then retrieve all standard
	 * output and errors of the process.
	 * 
	 * @param commands the commands which will be executed in the shell.
	 * @param workingDirectory the absolute path where the commands will be executed
	 * 
	 * @return the result of the process.
	 * @throws ProcessException if there is an error while launching the process.
	 */
	public static ProcessResult launch(String[] commands, String workingDirectory) throws ProcessException {
		// Arrays.asList gives a fixed-size view; the main method never modifies it.
		return launch(Arrays.asList(commands), workingDirectory);
	}
	
	/**
	 * Executes the process in the background and then retrieve all standard
	 * output and errors of the process.
	 * It runs without the working directory.
	 * 
	 * @param commands the commands which will be executed in the shell.
	 * 
	 * @return the result of the process.
	 * @throws ProcessException if there is an error while launching the process.
	 */
	public static ProcessResult launch(String[] commands) throws ProcessException {
		return launch(Arrays.asList(commands));
	}
	
	/**
	 * Executes the process in the background and then retrieve all standard
	 * output and errors of the process.
	 * 
	 * The command which is given by users will be split at each
	 * whitespace character.
	 * 
	 * @param command the command which will be executed in the shell.
	 * @param workingDirectory the absolute path where the commands will be executed
	 * 
	 * @return the result of the process.
	 * @throws ProcessException if there is an error while launching the process.
	 */
	public static ProcessResult launch(String command, String workingDirectory) throws ProcessException {
		// The split happens on every single whitespace character, so consecutive spaces produce
		// empty arguments. Quoted arguments that contain spaces are broken apart.
		return launch(command.split("\\s"), workingDirectory);
	}
	
	/**
	 * Executes the process in the background and then retrieve all standard
	 * output and errors of the process.
	 * It runs without the working directory.
	 * 
	 * The command which is given by users will be split at each
	 * whitespace character.
	 * 
	 * @param command the command which will be executed in the shell.
	 * 
	 * @return the result of the process.
	 * @throws ProcessException if there is an error while launching the process.
	 */
	public static ProcessResult launch(String command) throws ProcessException {
		// The same splitting applies here, with no working directory.
		return launch(command.split("\\s"));
	}
}
