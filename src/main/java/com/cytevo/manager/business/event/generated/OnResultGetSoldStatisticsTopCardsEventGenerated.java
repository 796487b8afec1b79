/*
 * Abstract event base holding a list of sold card layouts and the top-card type enum they belong
 * to, both exposed through public getters and setters.
 */
package com.cytevo.manager.business.event.generated;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.appbase.base.EventBase;
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum;
import com.cytevo.manager.business.model.SoldCardLayoutModel;

import java.util.List;

public abstract class OnResultGetSoldStatisticsTopCardsEventGenerated extends EventBase {
	
	/**
	 * Held by reference, so the getter returns the caller's own list object, not a copy.
	 */
	private List<SoldCardLayoutModel> soldCardLayoutList;
	private SoldStatisticsTopCardTypeAppEnum type;

	/**
	 * Fills the list, then the type, through their setters after the required super call; neither
	 * value is checked for null.
	 */
	public OnResultGetSoldStatisticsTopCardsEventGenerated(ActionBase actionBase, List<SoldCardLayoutModel> soldCardLayoutList, SoldStatisticsTopCardTypeAppEnum type) {
		super(actionBase);
		setSoldCardLayoutList(soldCardLayoutList);
		setType(type);
	}

	public List<SoldCardLayoutModel> getSoldCardLayoutList() {
		return soldCardLayoutList;
	}

	public void setSoldCardLayoutList(List<SoldCardLayoutModel> soldCardLayoutList) {
		this.soldCardLayoutList = soldCardLayoutList;
	}

	public SoldStatisticsTopCardTypeAppEnum getType() {
		return type;
	}

	public void setType(SoldStatisticsTopCardTypeAppEnum type) {
		this.type = type;
	}
}
