/*
 * Holds one media entry: its position, path, name, a display string in mediaUrl, a selection flag,
 * and references to its row's image, progress, video and player views. Only position, filePath,
 * fileName and selected cross a Parcel, written and read in that order. Views, mediaUrl and
 * thumbUrl therefore come back null after unparcelling. The alias methods below route to the same
 * fields, so setName, setBaseName and setFileNameFromPath all overwrite fileName.
 */
package com.dalbenia.srigayatri.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.VideoView;

import app.model.FilePathModelClassCreator;

import com.google.android.exoplayer2.ui.SimpleExoPlayerView;

public class FilePathModelClass implements Parcelable {

    public int position;
    public String filePath;
    /**
     * Widget references kept on the model so code holding the item can reach its row's views; they
     * are never parcelled.
     */
    public ImageView thumbnailView, secondaryImage;
    public ProgressBar progressBar;
    public VideoView videoView;
    public SimpleExoPlayerView playerView;
    public String mediaUrl, fileName;
    public boolean selected;

    public FilePathModelClass(){}

    /**
     * Reads must follow writeToParcel's order: int, string, string, byte. Reordering either side
     * shifts every later field.
     */
    public FilePathModelClass(Parcel parcel)
    {
        position = parcel.readInt();
        filePath = parcel.readString();
        fileName = parcel.readString();
        // Any nonzero byte reads as true; writeToParcel only ever writes 1 or 0.
        selected = parcel.readByte() != 0;
    }

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public String getMediaUrl() {
        return mediaUrl;
    }

    public void setMediaUrl(String mediaUrl) {
        this.mediaUrl = mediaUrl;
    }

    public ImageView getThumbnailView() {
        return thumbnailView;
    }

    public void setThumbnailView(ImageView thumbnailView) {
        this.thumbnailView = thumbnailView;
    }

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFilePath() {
        return filePath;
    }

    public void setFilePath(String filePath) {
        this.filePath = filePath;
    }

    public ImageView getSecondaryImage() {
        return secondaryImage;
    }

    public void setSecondaryImage(ImageView secondaryImage) {
        this.secondaryImage = secondaryImage;
    }

    public SimpleExoPlayerView getPlayerView() {
        return playerView;
    }

    public void setPlayerView(SimpleExoPlayerView playerView) {
        this.playerView = playerView;
    }

    public VideoView getVideoView() {
        return videoView;
    }

    public void setVideoView(VideoView videoView) {
        this.videoView = videoView;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public void setProgressBar(ProgressBar progressBar) {
        this.progressBar = progressBar;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    /**
     * Android looks up this static field named CREATOR to rebuild instances from a Parcel.
     */
    public static final Creator<FilePathModelClass>
            CREATOR = new FilePathModelClassCreator();

    @Override
    public int describeContents() {
        // Zero because the parcel carries no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i)
    {
        parcel.writeInt(position);
        parcel.writeString(filePath);
        parcel.writeString(fileName);
        parcel.writeByte((byte) (selected ? 1 : 0));
    }

    // Other names the screens use for the same values: the name taken from the path is the file
    // name, the title shown in a row is the media url; in a video row the thumbnail and the
    // secondary image are the preview and the play icon, the player view is the player.
    public String thumbUrl;

    public void setFileNameFromPath(String fileName) {
        setFileName(fileName);
    }

    public void setBaseName(String fileName) {
        setFileName(fileName);
    }

    public void setName(String fileName) {
        setFileName(fileName);
    }

    public void setPath(String filePath) {
        setFilePath(filePath);
    }

    /**
     * setDisplayName and setFileTitle both write mediaUrl. After setDisplayName("a") then
     * setFileTitle("b"), getMediaUrl returns "b".
     */
    public void setDisplayName(String displayName) {
        setMediaUrl(displayName);
    }

    public void setFileTitle(String title) {
        setMediaUrl(title);
    }

    public void setThumbUrl(String thumbUrl) {
        this.thumbUrl = thumbUrl;
    }

    public ImageView getPreviewView() {
        return thumbnailView;
    }

    /**
     * getPlayButton, getPlayButtonView and getPlayIconView all return the same secondaryImage
     * view.
     */
    public ImageView getPlayButton() {
        return secondaryImage;
    }

    public ImageView getPlayButtonView() {
        return secondaryImage;
    }

    public ImageView getPlayIconView() {
        return secondaryImage;
    }

    public VideoView getProgressView() {
        return videoView;
    }

    /**
     * getPlayerLayout, getPlayerContainer and getVideoPlayerView all return the same playerView.
     */
    public SimpleExoPlayerView getPlayerLayout() {
        return playerView;
    }

    public SimpleExoPlayerView getPlayerContainer() {
        return playerView;
    }

    public SimpleExoPlayerView getVideoPlayerView() {
        return playerView;
    }
}
