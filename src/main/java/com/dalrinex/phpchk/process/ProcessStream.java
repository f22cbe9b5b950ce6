package com.dalrinex.phpchk.process;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

/**
 * The class implements the thread which reads a stream of the process line by line.
 */
public class ProcessStream extends Thread {
	/** The stream which is read. */
	private InputStream inputStream;

	/** The list which receives the lines of the stream. */
	private List<String> lines;

	/** Whether the stream is finished; volatile since the launcher reads it from another thread. */
	private volatile boolean ended;

	/**
	 * Instantiates the class.
	 * 
	 * @param inputStream the stream which is read.
	 * @param lines the list which receives the lines of the stream.
	 */
	public ProcessStream(InputStream inputStream, List<String> lines) {
		this.inputStream = inputStream;
		this.lines = lines;
	}

	/**
	 * Reads the stream line by line into the list until the stream is finished.
	 */
	@Override
	public void run() {
		try {
			// Without a charset, the reader decodes with the platform default.
			BufferedReader reader = new BufferedReader(new InputStreamReader(this.inputStream));
			String line;

			// readLine strips the line terminator and returns null only at the end of the stream.
			while((line = reader.readLine()) != null) {
				this.lines.add(line);
			}
		} catch(IOException ioe) {
			// A read failure finishes the stream in the same way as its end.
		} finally {
			// This is set in finally so that isEnded turns true even after a read failure, and
			// only once the last line is in the list.
			this.ended = true;
		}
	}

	/**
	 * Checks whether the stream is finished and all its lines are in the list.
	 * 
	 * @return true if the stream is finished.
	 */
	public boolean isEnded() {
		return this.ended;
	}
}
