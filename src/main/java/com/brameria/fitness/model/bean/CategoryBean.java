/*
 * Serializable holder for one service category tag: a numeric id and its display name.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 服务类别标签
 */
public class CategoryBean implements Serializable {
	private static final long serialVersionUID = 1L;

	public int id;
	public String tagName;

}
