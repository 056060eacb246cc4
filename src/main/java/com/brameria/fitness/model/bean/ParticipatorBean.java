/*
 * Serializable pair of a participant's user id and portrait image.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

/**
 * 参与人
 * 
 */
public class ParticipatorBean implements Serializable {

	private static final long serialVersionUID = -5742972542207650772L;
	public String userId;
	public String portraitImg;
}
