/*
 * Titled group of CrowdGuanBean venues, forming a nested tree from group to venues to their course
 * entries. Both public fields are also reachable through getters and setters.
 */
package com.brameria.fitness.model.bean;

import java.io.Serializable;
import java.util.List;

public class CrowdfundingBean implements Serializable {

	/**
	 * Fixed serialization version for stored instances.
	 */
	private static final long serialVersionUID = -232636301360352769L;
	public String title;
	public List<CrowdGuanBean> listing;

	public CrowdfundingBean() {
		super();
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		// Nested toString calls render every venue and its entries in one string, which grows with
		// the list sizes.
		return "CrowdfundingBean [title=" + title + ", listing=" + getListing() + "]";
	}

	public CrowdfundingBean(String title, List<CrowdGuanBean> listing) {
		super();
		this.title = title;
		// Goes through setListing, which only assigns, so the caller's list reference is kept as
		// given.
		setListing(listing);
	}

	public List<CrowdGuanBean> getListing() {
		return listing;
	}

	public void setListing(List<CrowdGuanBean> listing) {
		this.listing = listing;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

}
