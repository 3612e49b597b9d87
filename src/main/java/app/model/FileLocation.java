/*
 * Carries a file name and its directory path as two separate strings from JSON; nothing here joins
 * them into one path.
 */
package app.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class FileLocation {

@SerializedName("FileName")
@Expose
public String fileName;
@SerializedName("DirectoryPath")
@Expose
public String directoryPath;

    public String getFileName() {
        return fileName;
    }

    public String getDirectoryPath() {
        return directoryPath;
    }

}
