/*
 * Holds one static page. DatabaseHelper.getPage looks pages up by type, such as "contact" or "p1",
 * not by id.
 */
package com.alvidex.tengerinsurance;

public class Page {
	private String id;
	private String title;
	private String content;
	private String type;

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

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}
}
