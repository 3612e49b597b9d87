/*
 * Splits a path into base name and extension at the last occurrence of two delimiters.
 */
package app.util;

public class PathSplitter {

	public char firstDelimiter;
	public char lastDelimiter;

	public String path;

	public PathSplitter(String path, char firstDelimiter, char lastDelimiter) {
		this.path = path;
		this.firstDelimiter = firstDelimiter;
		this.lastDelimiter = lastDelimiter;
	}

	/**
	 * Returns the text after the last lastDelimiter, lowercased: "Photo.JPG" with '.' gives "jpg".
	 * Without the delimiter, the whole path comes back lowercased.
	 */
	public String getExtension() {
		int index = path.lastIndexOf(lastDelimiter);

		return path.substring(index + 1).toLowerCase();
	}
	/**
	 * With '/' and '.', "/a/b/photo.jpg" gives "photo"; with no '.', the name runs to the end.
	 */
	public String getBaseName() {
		int index = path.lastIndexOf(lastDelimiter);
		int index2 = path.lastIndexOf(firstDelimiter);
		if (index < 0) {
			index = path.length();
		}

		return path.substring(index2 + 1, index);
	}
}
