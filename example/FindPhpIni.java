import com.dalrinex.phpchk.language.extractor.PHPExtractor;
import com.dalrinex.phpchk.language.extractor.PHPExtractorException;

/**
 * The example which finds the loaded php.ini through the PHP command-line program.
 */
public class FindPhpIni {
	/**
	 * Prints the path of the loaded php.ini.
	 * 
	 * @param args the path of the php program, or nothing to use the one on the PATH.
	 */
	public static void main(String[] args) {
		// Only the first argument is used; any further arguments are ignored.
		PHPExtractor extractor = (args.length > 0) ? new PHPExtractor(args[0]) : new PHPExtractor();

		try {
			System.out.println(extractor.extractPHPINIPath());
		} catch (PHPExtractorException pe) {
			System.err.println(pe.getMessage());
			// A nonzero exit status lets a calling script tell a failure from a printed path.
			System.exit(1);
		}
	}
}
