/*
 * Concrete event delivering a list of sold card layouts together with the top-card category they
 * were chosen for.
 */
package com.cytevo.manager.business.event;

import com.cytevo.appbase.base.ActionBase;
import com.cytevo.manager.business.enumeration.SoldStatisticsTopCardTypeAppEnum;
import com.cytevo.manager.business.event.generated.OnResultGetSoldStatisticsTopCardsEventGenerated;
import com.cytevo.manager.business.model.SoldCardLayoutModel;

import java.util.List;

public class OnResultGetSoldStatisticsTopCardsEvent extends OnResultGetSoldStatisticsTopCardsEventGenerated {

	/**
	 * The list and the type enum are forwarded in the same order the parent constructor expects;
	 * neither is checked or copied here.
	 */
	public OnResultGetSoldStatisticsTopCardsEvent(ActionBase actionBase, List<SoldCardLayoutModel> soldCardLayoutList, SoldStatisticsTopCardTypeAppEnum type) {
		super(actionBase, soldCardLayoutList, type);
	}
	
}
