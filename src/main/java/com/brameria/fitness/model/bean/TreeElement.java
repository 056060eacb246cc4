/*
 * Node of the province and city tree. All values are fixed by the constructor, and only the
 * expanded flag can change afterwards, through setExpanded, so a list can fold and unfold a node
 * while everything else stays the same.
 */
package com.brameria.fitness.model.bean;

/**
 * 省市树中的一个节点
 */
public class TreeElement {
	private String contentText;
	private int id;
	private int parendId;
	/** 0省 1市 */
	private int level;
	private boolean hasChildren;
	/**
	 * The only field that can change after construction.
	 */
	private boolean isExpanded;
	/** 下级的json */
	private String jsonStr;

	/**
	 * Takes every field at once; hasChildren is passed in and is not derived from jsonStr.
	 */
	public TreeElement(String contentText, int id, int parendId, int level, boolean hasChildren, boolean isExpanded,
			String jsonStr) {
		this.contentText = contentText;
		this.id = id;
		this.parendId = parendId;
		this.level = level;
		this.hasChildren = hasChildren;
		this.isExpanded = isExpanded;
		this.jsonStr = jsonStr;
	}

	public String getContentText() {
		return contentText;
	}

	public int getId() {
		return id;
	}

	public int getParendId() {
		return parendId;
	}

	public int getLevel() {
		return level;
	}

	public boolean isHasChildren() {
		return hasChildren;
	}

	public boolean isExpanded() {
		return isExpanded;
	}

	public void setExpanded(boolean isExpanded) {
		this.isExpanded = isExpanded;
	}

	public String getJsonStr() {
		return jsonStr;
	}

}
