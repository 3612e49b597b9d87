/*
 * Describes a file fetched to the device: its name, local path, source url, size and time. Lists
 * of these sort by name ignoring case, print as that name, and use the url as id.
 */
package app.model;

public class DownloadedFile implements Comparable<DownloadedFile> {
    public long lastModified;
    public String fileName;
    public String localPath;
    public long length;
    public String url;


    public long getLength() {
        return length;
    }

    public void setLength(long length) {
        this.length = length;
    }

    public void setLocalPath(String localPath) {
        this.localPath = localPath;
    }

    public String getLocalPath() {
        return localPath;
    }

    public void setLastModified(long lastModified) {
        this.lastModified = lastModified;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public long getLastModified() {
        return lastModified;
    }

    public String getFileName() {
        return fileName;
    }

    @Override
    public int compareTo(DownloadedFile downloadedFile) {
        return this.fileName.compareToIgnoreCase(downloadedFile.getFileName());
    }

    @Override
    public String toString() {
        return this.fileName;
    }

    /** The file is identified by its path. */
    public String getId() {
        // Returns url, not localPath, so two entries downloaded from the same url share an id.
        return url;
    }
}
