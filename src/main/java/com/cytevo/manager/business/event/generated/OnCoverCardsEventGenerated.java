/*
 * Abstract event base holding a list of cover card layouts, readable and replaceable through a
 * public getter and setter.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.api.model.LayoutModel;

import java.util.List;

public abstract class OnCoverCardsEventGenerated extends EventBase {
	
	private List<LayoutModel> coverCardsLayout;

	public OnCoverCardsEventGenerated(ActionBase actionBase, List<LayoutModel> coverCardsLayout) {
		super(actionBase);
		// Stores the caller's list by reference, not a copy, so later changes to that list show
		// through the getter; null is accepted as is.
		setCoverCardsLayout(coverCardsLayout);
	}

	public List<LayoutModel> getCoverCardsLayout() {
		return coverCardsLayout;
	}

	public void setCoverCardsLayout(List<LayoutModel> coverCardsLayout) {
		this.coverCardsLayout = coverCardsLayout;
	}
}
