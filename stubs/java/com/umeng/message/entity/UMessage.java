/*
 * Stand-in for Umeng push's message (not served by any registry): the fields the app reads.
 */
package com.umeng.message.entity;

public class UMessage {
	public int builder_id;
	public String custom;
	public String title;
	public String text;
}
