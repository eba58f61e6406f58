/*
 * Turns a VideoCard into navigation actions by delegating to VideoDirections: cardEditAction
 * targets public video info and cardDetailAction targets system video info.
 */
package app.ui.navargs;

import app.constants.VideoDirections;

import talnetia.viewcallz.model.VideoCard;

public class VideoCardDirections {
    public static VideoDirections.ToPublicVideoInfoAction cardEditAction(VideoCard videoCard) {
        return VideoDirections.toPublicVideoInfo(videoCard);
    }

    public static VideoDirections.ToSystemVideoInfoAction cardDetailAction(VideoCard videoCard) {
        return VideoDirections.toSystemVideoInfo(videoCard);
    }
}
