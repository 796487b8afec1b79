/*
 * Shows the cards of one deck in a RecyclerView, as a list or a three-column grid depending on a
 * stored preference. setup must run first, because it creates the adapter, layout managers and
 * views that the rest of the class uses. Each resume requests the cards through getCards with the
 * shared view model's query. HandleOnCardsInDeckEvent then receives the result, stores it in
 * cardsInDeck, builds wrappers and section headers, and restores the scroll state saved in
 * onPause. In the grid, a long-press starts a contextual action mode for editing or deleting the
 * selected cards, and delete or move responses close that mode and reload the cards.
 */
package com.cytevo.manager.ui.fragment;

import android.content.DialogInterface;
import android.content.res.Resources;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.Pair;
import android.view.ActionMode;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.appbase.helper.BundleHelper;
import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.LogHelper;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.Constants;
import com.cytevo.manager.R;
import com.cytevo.manager.business.action.UpdateDeckCoverCardAction;
import com.cytevo.manager.business.enumeration.DeckCardTypeEnumAppEnum;
import com.cytevo.manager.business.event.OnCardsInDeckEvent;
import com.cytevo.manager.business.event.OnDeleteDeckCardResponseEvent;
import com.cytevo.manager.business.event.OnMoveToOtherDeckTypeResponseEvent;
import com.cytevo.manager.business.model.DeckCardLayoutModel;
import com.cytevo.manager.business.model.DeckLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.listener.RemoveCardListener;
import com.cytevo.manager.ui.activity.viewModel.MainActivityViewModel;
import com.cytevo.manager.ui.adapter.DeckFolderAdapter;
import com.cytevo.manager.ui.adapter.wrapper.DeckCardGridWrapper;
import com.cytevo.manager.ui.adapter.wrapper.DeckCardListWrapper;
import com.cytevo.manager.ui.controller.RecyclerSectionItemDecoration;
import com.cytevo.manager.ui.fragment.generated.DeckFragmentGenerated;

import java.util.ArrayList;
import java.util.List;

/**
 * The fragment is its own ActionMode.Callback, so the multi-select mode started from grid
 * long-presses is handled by the methods below.
 */
public class DeckFragment extends DeckFragmentGenerated implements ActionMode.Callback
{
	public static final String TAG = "DecksFragment";

	//region Fields
	private DeckFolderAdapter mAdapter;

	protected MainActivityViewModel viewModel;
	/**
	 * Replaced as a whole by each OnCardsInDeckEvent; loadListItems and loadGridItems both read
	 * it, so it must be set before either runs.
	 */
	protected List<DeckCardLayoutModel> cardsInDeck = new ArrayList<>();

	/**
	 * Layout manager state captured in onPause and handed to the view model.
	 */
	private Parcelable state;

	protected LinearLayoutManager linearLayoutManager;
	protected GridLayoutManager gridLayoutManager;

	private ActionMode mActionMode;

	/**
	 * Kept so the previous decoration can be removed before a new one with fresh sections is
	 * added; otherwise headers from old data would remain drawn.
	 */
	private RecyclerSectionItemDecoration sectionItemDecoration;

	private TextView tvEmpty;
	protected RecyclerView rvDeckCard;
	//endregion

	//region Ctors
	public static DeckFragment newInstance(DeckLayoutModel deck, DeckCardTypeEnumAppEnum deckType)
	{
		DeckFragment deckFragment = new DeckFragment();
		// Arguments go under the keys "deck" and "deckType".
		Bundle args = new Bundle();
		BundleHelper.put(args, "deck", deck);
		BundleHelper.put(args, "deckType", deckType);
		deckFragment.setArguments(args);
		return deckFragment;
	}

	@Override
	protected void setup(Bundle savedInstanceState)
	{
		super.setup(savedInstanceState);


		setBottomNavigationViewVisibility(false);

		// Scoped to the activity, so the query string and saved scroll position are shared with
		// other fragments of the same activity.
		viewModel = new ViewModelProvider(requireActivity()).get(MainActivityViewModel.class);

		setupRecyclerView();
	}

	public void setupRecyclerView()
	{
		// The preference is read again on every data event to choose list or grid wrappers, so
		// both reads pick the same layout unless the preference changes in between.
		String deckLayout = ManagerPreferencesHelper.getInstance().getDeckCardLayout();

		tvEmpty = getView().findViewById(R.id.tv_empty);
		rvDeckCard = getView().findViewById(R.id.rv_inventory_card_list);
		rvDeckCard.setHasFixedSize(true);

		linearLayoutManager = new LinearLayoutManager(getActivity(), LinearLayoutManager.VERTICAL, false);
		// Three columns, matching the padding to multiples of 3 done in loadGridItems.
		gridLayoutManager = new GridLayoutManager(getActivity(), 3);

		mAdapter = new DeckFolderAdapter(getAppCompatActivity(), deck.getFolderFriendlyId());
		rvDeckCard.setLayoutManager(deckLayout.equals(Constants.DECK_CARD_LAYOUT_LIST) ? linearLayoutManager : gridLayoutManager);
		rvDeckCard.setAdapter(mAdapter);
	}

	/**
	 * Removes by index from cardsInDeck only and is given only to list wrappers.
	 */
	private final RemoveCardListener removeCardListener = position -> cardsInDeck.remove(position);

	//endregion
	private void getCardsInDeck()
	{
		// A missing view model falls back to an empty, unfiltered query.
		String queryString = viewModel != null ? viewModel.getDeckHolderQueryString() : "";
		getCards(deck.getFolderFriendlyId(), queryString);
	}

	//region Lifecycle
	@Override
	public void onResume()
	{
		super.onResume();

		// Reloading on every resume picks up changes made on other screens.
		getCardsInDeck();
	}

	@Override
	public void onPause()
	{
		super.onPause();
		if (rvDeckCard != null && rvDeckCard.getLayoutManager() != null)
		{
			// Stored with the class simple name, so only a fragment of the same class restores it
			// in HandleOnCardsInDeckEvent.
			state = rvDeckCard.getLayoutManager().onSaveInstanceState();
			viewModel.setLastDeckCardScrollPosition(Pair.create(getClass().getSimpleName(), state));
		}
	}
	// endregion

	//region Events
	@Override
	public void HandleOnCardsInDeckEvent(OnCardsInDeckEvent orderEvent)
	{
		LogHelper.getInstance().debug(TAG, "OnCardsInDeckEvent");

		// An empty result shows "no cards found" when a query is set and "no cards in deck" when
		// it isn't; a non-empty result hides the text.
		if (viewModel != null &&
				!StringHelper.isNullOrEmpty(viewModel.getDeckHolderQueryString()) &&
				orderEvent.getCardsInDeck().isEmpty())
		{
			tvEmpty.setVisibility(View.VISIBLE);
			tvEmpty.setText(R.string.no_cards_found);
		}
		else if (viewModel != null &&
				StringHelper.isNullOrEmpty(viewModel.getDeckHolderQueryString()) &&
				orderEvent.getCardsInDeck().isEmpty())
		{
			tvEmpty.setVisibility(View.VISIBLE);
			tvEmpty.setText(R.string.no_cards_deck);
		}
		else
		{
			tvEmpty.setVisibility(orderEvent.getCardsInDeck().isEmpty() ? View.VISIBLE : View.GONE);
			tvEmpty.setText(R.string.no_cards_deck);
		}


		cardsInDeck = orderEvent.getCardsInDeck();
		// A NullPointerException while building items is reported as non-fatal, so the scroll
		// restore below still runs.
		try
		{
			String deckLayout = ManagerPreferencesHelper.getInstance().getDeckCardLayout();
			if (deckLayout.equals(Constants.DECK_CARD_LAYOUT_LIST))
			{
				loadListItems();
			}
			else
			{
				loadGridItems();
			}
		}
		catch (NullPointerException exception)
		{
			FirebaseCrashlyticsHelper.nonFatalException(exception);
			exception.printStackTrace();
		}

		// The saved state is cleared after one restore, so a later reload, such as after a delete,
		// doesn't jump back to the old position.
		if (rvDeckCard != null && rvDeckCard.getLayoutManager() != null && viewModel != null && viewModel.getLastDeckCardScrollPosition() != null)
		{
			Pair<String, Parcelable> scroll = viewModel.getLastDeckCardScrollPosition();

			if (scroll.first != null && scroll.second != null)
			{
				if (scroll.first.equals(getClass().getSimpleName()))
				{
					rvDeckCard.getLayoutManager().onRestoreInstanceState(scroll.second);
					viewModel.setLastDeckCardScrollPosition(null);
				}
			}
		}
	}

	@Override
	public void HandleOnDeleteDeckCardResponseEvent(OnDeleteDeckCardResponseEvent event)
	{
		// The selection refers to cards that may no longer exist, so the mode is closed before
		// reloading.
		if (mActionMode != null)
		{
			mActionMode.finish();
		}
		getCardsInDeck();
	}

	@Override
	public void HandleOnMoveToOtherDeckTypeResponseEvent(OnMoveToOtherDeckTypeResponseEvent event)
	{
		if (mActionMode != null)
		{
			mActionMode.finish();
		}

		getCardsInDeck();
	}

	//endregion

	protected void loadListItems() throws NullPointerException
	{
		List itemList = new ArrayList<>();

		List<Pair<String, Integer>> sections = new ArrayList<>();
		for (DeckCardLayoutModel deckCard : cardsInDeck)
		{
			// One (type, quantity) pair per card, in the same order as the items, so the
			// decoration can find section boundaries by position.
			sections.add(Pair.create(deckCard.getType(), deckCard.getQuantity()));

			DeckCardListWrapper deckCardListWrapper = new DeckCardListWrapper(deckCard, removeCardListener);
			itemList.add(deckCardListWrapper);
		}

		if (sectionItemDecoration != null && rvDeckCard.getItemDecorationCount() > 0)
		{
			rvDeckCard.removeItemDecoration(sectionItemDecoration);
		}

		// A new decoration is added only when none remains on the RecyclerView.
		if (rvDeckCard.getItemDecorationCount() == 0)
		{
			try
			{
				Resources resources = getResources();
				sectionItemDecoration = new RecyclerSectionItemDecoration(resources.getDimensionPixelSize(R.dimen.recycler_section_header_height), true, sections, false);
				rvDeckCard.addItemDecoration(sectionItemDecoration);
			}
			catch (IndexOutOfBoundsException e)
			{
				// The list is shown without section headers in this case
			}
		}

		mAdapter.updateAndNotifyDataSet(itemList);


		// The first card's layout id is offered as the deck cover.
		if (itemList.size() > 0)
			updateCoverCard(((DeckCardListWrapper) itemList.get(0)).getValue().getLayoutId());
	}

	//region Card Actions
	protected void loadGridItems() throws NullPointerException
	{

		List itemList = new ArrayList<>();
		List<DeckCardLayoutModel> deckCards = new ArrayList<>();
		List<Pair<String, Integer>> sections = new ArrayList<>();


		// Tracks the current type and its count so each new type starts on a fresh row.
		String currenttype = "";

		if (!cardsInDeck.isEmpty())
			currenttype = cardsInDeck.get(0).getType();

		int pos = 0;
		for (DeckCardLayoutModel deckCard : cardsInDeck)
		{

			// Example: types A,A,A,A,B. pos reaches 4 for A. At B, totalCount is 4, so two blanks
			// bring it to 6, B lands at index 6 on a new row, and pos restarts at 1. The last
			// section is not padded.
			if (!currenttype.equals(deckCard.getType()))
			{
				// Pad the previous section with empty cells up to a full row of 3
				int totalCount = pos;
				currenttype = deckCard.getType();
				pos = 1;

				while (totalCount % 3 != 0)
				{
					// Blank models fill the row and also receive wrappers and section entries, so
					// they take part in the header layout like real cards.
					deckCards.add(new DeckCardLayoutModel());
					totalCount++;
				}
				deckCards.add(deckCard);
			}
			else
			{
				deckCards.add(deckCard);
				pos++;
			}

			currenttype = deckCard.getType();
		}
		for (int index = 0; index < deckCards.size(); index++)
		{

			// Each cell gets its own listener.
			DeckCardGridWrapper deckCardListWrapper = new DeckCardGridWrapper(deckCards.get(index), new DeckCardGridWrapper.OnDeckCardGridListener()
			{
				@Override
				public void onLongClick(int position, DeckCardLayoutModel deckCard)
				{
					// The first long-press starts the mode. After that, an empty selection closes
					// it; otherwise the title shows the count and edit is shown only for exactly
					// one card.
					if (mActionMode == null)
					{
						mActionMode = requireActivity().startActionMode(DeckFragment.this);
					}

					if (mAdapter.getSelectedList().isEmpty())
					{
						mActionMode.finish();
					}
					else
					{
						String title = String.valueOf(mAdapter.getSelectedList().size());
						mActionMode.setTitle(title);
						Menu menu = mActionMode.getMenu();
						menu.findItem(R.id.edit).setVisible(mAdapter.getSelectedList().size() == 1);
					}
				}

				@Override
				public void onDelete(int position, DeckCardLayoutModel deckCard)
				{
					sendDeleteDeckCardAction(deckCard.getDeckCardFriendlyId());
				}
			});
			itemList.add(deckCardListWrapper);
			Pair<String, Integer> card = Pair.create(deckCards.get(index).getType(), deckCards.get(index).getQuantity());
			sections.add(card);
		}

		if (sectionItemDecoration != null && rvDeckCard.getItemDecorationCount() > 0)
		{
			rvDeckCard.removeItemDecoration(sectionItemDecoration);
		}

		if (rvDeckCard.getItemDecorationCount() == 0)
		{
			try
			{
				Resources resources = getResources();
				// Same as in the list case except the final flag, which is true for the grid.
				sectionItemDecoration = new RecyclerSectionItemDecoration(resources.getDimensionPixelSize(R.dimen.recycler_section_header_height), true, sections, true);
				rvDeckCard.addItemDecoration(sectionItemDecoration);
			}
			catch (IndexOutOfBoundsException e)
			{
				// The grid is shown without section headers in this case
			}
		}

		mAdapter.updateAndNotifyDataSet(itemList);

		// Padding is only inserted before a type change, so index 0 is always the first real card.
		if (itemList.size() > 0)
			updateCoverCard(((DeckCardGridWrapper) (itemList.get(0))).getValue().getLayoutId());
	}
	//endregion
	private void updateCoverCard(long layoutId)
	{
		// Only the deck with this layout id gets its cover card updated
		if (deck.getLayoutId() == 11663)
			BusHelper.getInstance().post(new UpdateDeckCoverCardAction(layoutId, deck.getFolderFriendlyId()));
	}

	@Override
	public void onDestroyView()
	{
		super.onDestroyView();

		// Detaching lets the adapter be dropped with the view; the null check in
		// onDestroyActionMode relies on mAdapter being cleared here.
		if (mAdapter != null && rvDeckCard != null)
		{
			rvDeckCard.setAdapter(null);
			mAdapter = null;
		}
	}

	@Override
	public boolean onCreateActionMode(ActionMode mode, Menu menu)
	{
		MenuInflater inflater = mode.getMenuInflater();
		inflater.inflate(R.menu.menu_search_deck_card_list_multiselect, menu);
		return true;
	}

	@Override
	public boolean onPrepareActionMode(ActionMode mode, Menu menu)
	{
		// Returning false leaves the menu as is; edit visibility is set in the long-press handler
		// instead.
		return false;
	}

	@Override
	public boolean onActionItemClicked(ActionMode mode, MenuItem item)
	{
		int itemId = item.getItemId();
		if (itemId == R.id.edit)
		{
			// Read before finish, because finishing runs onDestroyActionMode, which resets the
			// adapter's selection.
			DeckCardLayoutModel deckCardLayoutModel = mAdapter.getSelectedItem();

			if (mActionMode != null)
			{
				mActionMode.finish();
			}

			if (deckCardLayoutModel != null)
			{
				navigationHelper.navigateToInventorEditCardFragment(getAppCompatActivity(), deckCardLayoutModel.getLayoutId(), deck.getFolderFriendlyId(), deckCardLayoutModel.getDeckCardFriendlyId(), deckCardLayoutModel.getDeckCardType().toString(), deckCardLayoutModel.getQuantity());
			}

			return true;
		}
		else if (itemId == R.id.delete)
		{
			// The selection is read when "remove" is clicked. The mode stays open until the delete
			// response event closes it.
			DialogHelper.showAlertDialog(getAppCompatActivity(), R.string.warning, R.string.delete_warning, R.string.remove, R.string.cancel, (dialogInterface, i) ->
			{
				dialogInterface.dismiss();
				sendDeleteDeckCardsAction(mAdapter.getSelectedList());
			}, (dialogInterface, i) ->
			{
				dialogInterface.dismiss();
			}, R.style.AlertDialogTheme);

			return true;
		}

		return false;
	}

	@Override
	public void onDestroyActionMode(ActionMode mode)
	{
		// Cleared so the next long-press starts a new mode.
		mActionMode = null;

		if (mAdapter != null)
		{
			mAdapter.resetSelectList();
		}
	}

	/**
	 * Lets other code end the multi-select mode, for example when leaving the screen.
	 */
	public void closeActionMode()
	{
		if (mActionMode != null)
		{
			mActionMode.finish();
		}
	}

	public DeckCardTypeEnumAppEnum getDeckType()
	{
		return deckType;
	}

	public void getCards(String deckFriendlyId, String search)
	{
		Toast.makeText(getAppCompatActivity(), "No implementation found", Toast.LENGTH_SHORT).show();
	}
}
