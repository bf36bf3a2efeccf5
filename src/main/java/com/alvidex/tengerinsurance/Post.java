/*
 * Holds one news or advice post with every field as a string. It is stored through
 * DatabaseHelper.insert, and its category and date drive which posts readAll returns and in what
 * order.
 */
package com.alvidex.tengerinsurance;

public class Post {
	private String id;
	private String type;
	/**
	 * This may hold several names separated by commas. readAll returns a post whose category
	 * contains the asked name among others.
	 */
	private String category;
	private String link;
	/**
	 * updateIsFav with "1" makes a post a favourite; in the tests, "true" does not count.
	 */
	private String isfav;
	private String views;
	private String comment;
	private String title;
	private String thumb;
	/**
	 * Compared as stored; readAll lists the latest first.
	 */
	private String date;
	private String content;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getLink() {
		return link;
	}

	public void setLink(String link) {
		this.link = link;
	}

	public String getIsfav() {
		return isfav;
	}

	public void setIsfav(String isfav) {
		this.isfav = isfav;
	}

	public String getViews() {
		return views;
	}

	public void setViews(String views) {
		this.views = views;
	}

	public String getComment() {
		return comment;
	}

	public void setComment(String comment) {
		this.comment = comment;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public String getThumb() {
		return thumb;
	}

	public void setThumb(String thumb) {
		this.thumb = thumb;
	}

	public String getDate() {
		return date;
	}

	public void setDate(String date) {
		this.date = date;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}
}
