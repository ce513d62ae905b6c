package unnamed;

import java.io.File;
import java.util.Map;

/**
 * Information about a crash report.
 */
public interface ReportInfo {

	/**
	 * ReportType differentiates between Java (JVM) and Native crashes
	 */
	public enum ReportType {
		/**
		 * Only these two kinds exist, so code handling both covers every report.
		 */
		JAVA, NATIVE;
	}

	/** @return the type of crash (Native or Java) */
	ReportType getType();

	/** @return a map of custom key-value pairs */
	Map<String, String> getCustomKeys();

	/** @return the report ID */
	String getId();

	/** @return the crash log file. */
	File getFile();

	/**
	 * @return an array of files associated with this report
	 */
	File[] getFiles();

	/** Removes the crash */
	void remove();

	/** @return the identifier of the crash */
	public String getIdentifier();
}
