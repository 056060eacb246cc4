/*
 * Replacement for xUtils 2's Selector (not served by any registry): one table and one
 * "column op value" condition, run by DbUtils.findFirst.
 */
package com.lidroid.xutils.db.sqlite;

public class Selector {
	private final Class<?> entityType;
	private String column;
	private String op;
	private Object value;

	private Selector(Class<?> entityType) {
		this.entityType = entityType;
	}

	public static Selector from(Class<?> entityType) {
		return new Selector(entityType);
	}

	public Selector where(String column, String op, Object value) {
		this.column = column;
		this.op = op;
		this.value = value;
		return this;
	}

	public Class<?> getEntityType() {
		return entityType;
	}

	/** The WHERE clause with the value as a parameter, or null without a condition. */
	public String getWhereClause() {
		return column == null ? null : "\"" + column + "\" " + op + " ?";
	}

	public String[] getWhereArgs() {
		return column == null ? null : new String[] { String.valueOf(value) };
	}
}
