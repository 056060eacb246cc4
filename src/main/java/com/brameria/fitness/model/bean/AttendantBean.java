/*
 * Minimal person record holding an id, a name and an avatar image address, all strings.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 从业人员
 */
public class AttendantBean implements Serializable {
	private static final long serialVersionUID = -3069492239487817177L;
	/**
	 * id
	 */
	public String id;
	/**
	 * 姓名
	 */
	public String name;
	
	/**
	 * 头像
	 */
	public String headImg;

	@Override
	public String toString() {
		// Prints all three fields; any unset one shows as "null".
		return "Attendant [id=" + id + ", name=" + name + ", headImg=" + headImg + "]";
	}
}
