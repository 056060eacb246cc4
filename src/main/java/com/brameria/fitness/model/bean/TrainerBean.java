/*
 * Serializable pair of a trainer's name and user id; toString prints both.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;

public class TrainerBean implements Serializable {

	private static final long serialVersionUID = -5190567126741348283L;
	public String name;
	public String userId;

	@Override
	public String toString() {
		return "TrainerBean [name=" + name + ", userId=" + userId + "]";
	}

}
