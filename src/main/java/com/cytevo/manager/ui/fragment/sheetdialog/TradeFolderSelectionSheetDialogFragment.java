/*
 * Loads the folders over the event bus on each resume and shows them in a RecyclerView, with an
 * empty-state text when the reply has none. Only the reply to the action posted on the latest
 * resume is used, and the bus subscription lasts from onResume to onPause. Tapping a folder closes
 * the sheet and navigates to that folder's add-to-trade screen, passing the whole folder model.
 */
package com.cytevo.manager.ui.fragment.sheetdialog;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.cytevo.manager.R;
import com.cytevo.manager.base.BottomSheetDialogFragmentBase;
import com.cytevo.manager.business.action.GetFoldersAction;
import com.cytevo.manager.business.event.OnFoldersEvent;
import com.cytevo.manager.business.model.FolderLayoutModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Lists the user's folders for the trade list; the folder tapped opens its cards, where the
 * copies up for trade are set.
 */
public class TradeFolderSelectionSheetDialogFragment extends BottomSheetDialogFragmentBase {

    private final List<FolderLayoutModel> folders = new ArrayList<>();
    private GetFoldersAction getFoldersAction;
    private RecyclerView.Adapter<FolderViewHolder> adapter;
    /**
     * Found in setup and toggled by the event handler, so setup must have run before a reply
     * arrives.
     */
    private TextView tvEmpty;

    public static TradeFolderSelectionSheetDialogFragment newInstance() {
        return new TradeFolderSelectionSheetDialogFragment();
    }

    @Override
    protected int getMainLayoutRes() {
        return R.layout.bottom_sheet_trade_folder_selection;
    }

    @Override
    protected void setup(Bundle savedInstanceState) {
        tvEmpty = getView().findViewById(R.id.tv_empty);
        RecyclerView rvFolders = getView().findViewById(R.id.rv_folders);
        rvFolders.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerView.Adapter<FolderViewHolder>() {
            @NonNull
            @Override
            public FolderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
                return new FolderViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_folder_name, parent, false));
            }

            @Override
            public void onBindViewHolder(@NonNull FolderViewHolder holder, int position) {
                FolderLayoutModel folder = folders.get(position);
                holder.name.setText(folder.getName());
                holder.itemView.setOnClickListener(v -> {
                    // Closing starts before navigation. The folder passed is the one captured when
                    // this row was bound, so after a refill and notify the rows are rebound with
                    // the new folders.
                    hideBottomSheet();
                    navigationHelper.navigateToFolderListAddToTradeFragment(requireActivity(), folder);
                });
            }

            @Override
            public int getItemCount() {
                return folders.size();
            }
        };
        rvFolders.setAdapter(adapter);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (!busHelper.isRegistered(this)) {
            busHelper.register(this);
        }
        // A new action object is created on each resume, so the identity check below drops replies
        // to earlier requests and to requests posted elsewhere.
        getFoldersAction = new GetFoldersAction("");
        busHelper.post(getFoldersAction);
    }

    @Override
    public void onPause() {
        super.onPause();
        if (busHelper.isRegistered(this)) {
            busHelper.unregister(this);
        }
    }

    public void onEventMainThread(OnFoldersEvent event) {
        // Identity match: the move-to-folder sheet posts the same kind of action, and its reply
        // must not fill this list.
        if (event.getAction() != getFoldersAction) {
            return;
        }
        folders.clear();
        folders.addAll(event.getFolders());
        // The reply alone decides this visibility; before the first reply the text keeps the
        // visibility the layout gives it.
        tvEmpty.setVisibility(folders.isEmpty() ? View.VISIBLE : View.GONE);
        adapter.notifyDataSetChanged();
    }

    static class FolderViewHolder extends RecyclerView.ViewHolder {
        final TextView name;

        FolderViewHolder(View itemView) {
            super(itemView);
            name = itemView.findViewById(R.id.tv_folder_name);
        }
    }
}
