/*
 * Fixed after construction: the constructor sets every field once and there are no setters. id is
 * stored but has no getter, so only code in this package can read it.
 */
package com.telbenia.v2.model;

/**
 * A video: title, description, preview image (a file under StaticData.VIDEO_IMAGE_DIR) and the
 * address it opens.
 */
public class VideoModel {

	String id;
	String title;
	String desc;
	String img;
	String url;

	public VideoModel(String id, String title, String desc, String img, String url) {
		this.id = id;
		this.title = title;
		this.desc = desc;
		this.img = img;
		this.url = url;
	}

	public String getTitle() {
		return title;
	}

	public String getDesc() {
		return desc;
	}

	public String getImg() {
		return img;
	}

	public String getUrl() {
		return url;
	}
}
