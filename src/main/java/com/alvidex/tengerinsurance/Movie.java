/*
 * Holds one media item as plain string fields, including its counts and favourite flag.
 * DatabaseHelper.insertMovie stores it, and readMovie and getMovie rebuild it.
 */
package com.alvidex.tengerinsurance;

public class Movie {
	private String id;
	private String title;
	private String date;
	private String content;
	private String category;
	private String type;
	/**
	 * This is kept as text; tests compare it with a string such as "12", and nothing here parses
	 * it as a number.
	 */
	private String hit;
	private String image;
	private String month;
	private String sound;
	private String time;
	/**
	 * Stored and returned unchanged; DatabaseHelperTest reads it back through getMovie.
	 */
	private String youtube;
	/**
	 * The favourite flag as text. DatabaseHelperTest marks a movie as a favourite with
	 * updateIsFavMovie(id, "1").
	 */
	private String isfav;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public String getCategory() {
		return category;
	}

	public void setCategory(String category) {
		this.category = category;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getHit() {
		return hit;
	}

	public void setHit(String hit) {
		this.hit = hit;
	}

	public String getImage() {
		return image;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public String getMonth() {
		return month;
	}

	public void setMonth(String month) {
		this.month = month;
	}

	public String getSound() {
		return sound;
	}

	public void setSound(String sound) {
		this.sound = sound;
	}

	public String getTime() {
		return time;
	}

	public void setTime(String time) {
		this.time = time;
	}

	public String getYoutube() {
		return youtube;
	}

	public void setYoutube(String youtube) {
		this.youtube = youtube;
	}

	public String getIsfav() {
		return isfav;
	}

	public void setIsfav(String isfav) {
		this.isfav = isfav;
	}
}
