/*
 * Binds one price-alert row, showing the card image, name, expansion, current price and the
 * alert's threshold. It colours the card by whether the alert is active and which threshold it
 * uses, and wires the edit, delete, open-detail and long-press actions. bindViewHolder drives
 * everything: it calls the private setters in turn and stores the AlertListWrapper, which the
 * click listeners read again at tap time. Deleting asks for confirmation in a dialog, posts a
 * DeleteAlertCardAction on the bus and then asks the wrapper's listener to drop the row. Any
 * exception while binding is reported to Crashlytics as non-fatal instead of crashing the list.
 */
package com.cytevo.manager.ui.adapter.viewholder;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.cardview.widget.CardView;
import androidx.core.content.res.ResourcesCompat;

import com.cytevo.appbase.helper.BusHelper;
import com.cytevo.appbase.helper.DialogHelper;
import com.cytevo.appbase.helper.NavigationHelperBase;
import com.cytevo.appbase.helper.StringHelper;
import com.cytevo.manager.R;
import com.cytevo.manager.api.enumeration.ActiveStatusEnumServiceEnum;
import com.cytevo.manager.business.action.DeleteAlertCardAction;
import com.cytevo.manager.business.model.AlertCardLayoutModel;
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper;
import com.cytevo.manager.helper.IconHelper;
import com.cytevo.manager.helper.ManagerPreferencesHelper;
import com.cytevo.manager.helper.NavigationHelper;
import com.cytevo.manager.ui.adapter.viewholder.generated.AlertListViewHolderGenerated;
import com.cytevo.manager.ui.adapter.wrapper.AlertListWrapper;
import com.cytevo.manager.ui.controller.OutlineTextView;
import com.cytevo.manager.utils.FlavorUtilsKt;
import com.cytevo.manager.utils.ImageUtils;
import com.cytevo.manager.utils.UrlUtilsKt;
import com.daimajia.swipe.SwipeLayout;

public class AlertListViewHolder extends AlertListViewHolderGenerated {
    private static final String TAG = AlertListViewHolder.class.getSimpleName();

    private ImageView ivCardImage;
    private TextView tvCardName;
    private TextView tvThresholdValue;
    private TextView tvThresholdLabel;
    private ImageView ivPrinting;
    private TextView tvCurrentValue;
    private OutlineTextView otvExpansion;
    private AlertListWrapper alertListWrapper;
    /**
     * Currency format string read from preferences once, when the holder is created; String.format
     * puts the simplified number into it. Holders built before a preference change keep the old
     * format.
     */
    private String currentCurrency = ManagerPreferencesHelper.getInstance().getMarketplaceCurrency();
    private LinearLayout clCard;
    private SwipeLayout swipeLayout;

    private CardView cvCardLayout;
    private ImageButton ibDelete;
    private ImageButton ibEdit;

    public AlertListViewHolder(ViewGroup parent) {
        super(parent);
    }

    @Override
    public void findViews() {
        ivCardImage = itemView.findViewById(R.id.iv_card_image);
        tvCardName = itemView.findViewById(R.id.tv_card_name);
        tvThresholdValue = itemView.findViewById(R.id.tv_threshold_value);
        tvThresholdLabel = itemView.findViewById(R.id.tv_threshold_label);
        otvExpansion = itemView.findViewById(R.id.tv_card_edition);
        ivPrinting = itemView.findViewById(R.id.iv_printing);
        tvCurrentValue = itemView.findViewById(R.id.tv_current_value);
        cvCardLayout = itemView.findViewById(R.id.card_view);
        ibDelete = itemView.findViewById(R.id.ib_delete_alert);
        ibEdit = itemView.findViewById(R.id.ib_edit_alert);
        swipeLayout = itemView.findViewById(R.id.swipe_layout);
        clCard = itemView.findViewById(R.id.cl_card_list_layout);
    }

    @Override
    public void bindViewHolder(Object obj) {
        try {
            // Kept in a field because the delete, edit and detail listeners read it when tapped,
            // so they act on the alert now bound to this recycled row.
            this.alertListWrapper = (AlertListWrapper) obj;

            ibDelete.setOnClickListener(cardOptionsListener);
            ibEdit.setOnClickListener(cardOptionsListener);
            // Opening the card detail passes the layout id widened to long, in Add mode, with null
            // as the last argument.
            clCard.setOnClickListener(view ->
                    NavigationHelper.getInstance().navigateToCardDetailHolderFragment((AppCompatActivity) context,
                            NavigationHelperBase.NavigationMode.Add,
                            (long) alertListWrapper.obj.getLayoutId(),
                            null));
            // A long press opens the swipe layout from its right edge. Returning true consumes the
            // event, so the click to card detail does not also fire.
            clCard.setOnLongClickListener(view -> {
                swipeLayout.open(SwipeLayout.DragEdge.Right);
                return true;
            });

            // A printing id of 2 selects the foil price and, a few lines below, makes the printing
            // icon visible. Any other id shows the normal price and hides the icon.
            setCurrentPrice(alertListWrapper.obj.getAlertCard().getFK_CardPrinting_Id() == 2 ?
                    alertListWrapper.obj.getPriceFoil() : alertListWrapper.obj.getPriceNormal());
            // Thresholds are stored as integer hundredths; setLowerOrHigher decides which one is
            // shown.
            setLowerOrHigher(alertListWrapper.obj.getAlertCard().getLowerThreshold(),
                    alertListWrapper.obj.getAlertCard().getHigherThreshold());
            ivPrinting.setVisibility(alertListWrapper.obj.getAlertCard().getFK_CardPrinting_Id() == 2 ? View.VISIBLE : View.GONE);
            tvCardName.setText(alertListWrapper.obj.getCardName());
            // FaB and Yugioh builds show the plain expansion code at 16sp. Other flavours set an
            // icon font, the Pokemon set font for Pokemon and keyrune otherwise, and show the icon
            // code that IconHelper maps the expansion code to.
            if (FlavorUtilsKt.isFaB() || FlavorUtilsKt.isYugioh()) {
                otvExpansion.setText(alertListWrapper.obj.getExpansionCode());
                otvExpansion.setTextSize(16);
            } else {
                Typeface keyrune = ResourcesCompat.getFont(context, R.font.keyrune);
                Typeface typeface = FlavorUtilsKt.isPokemon() ? ResourcesCompat.getFont(context, R.font.pokemon_set_icons_font) : keyrune;
                otvExpansion.setTypeface(typeface);
                otvExpansion.setText(IconHelper.getInstance().getExpansionIcon(alertListWrapper.obj.getExpansionCode(), "C").getIconCode());
            }
            loadCardImage(alertListWrapper.obj);

            // The alert counts as a higher alert when its higher threshold is not 0, and that
            // choice picks the active colour.
            checkIfActive(alertListWrapper.obj.getAlertCard().getActiveStatus(),
                    !alertListWrapper.obj.getAlertCard().getHigherThreshold().equals(0));
        } catch (Exception e) {
            FirebaseCrashlyticsHelper.nonFatalException(e);
        }
    }

    /**
     * Active alerts get a green card for a higher threshold or a red card for a lower one, and
     * play the shake animation. Any other status sets the toolbar colour, which also replaces the
     * colour a recycled row had.
     */
    private void checkIfActive(ActiveStatusEnumServiceEnum activeStatus, boolean isHigher) {
        if (activeStatus == ActiveStatusEnumServiceEnum.Active) {
            cvCardLayout.setCardBackgroundColor(context.getResources().getColor(isHigher ? R.color.win_green : R.color.loss_red));
            Animation animShake = AnimationUtils.loadAnimation(context, R.anim.item_shake);
            cvCardLayout.startAnimation(animShake);
        } else
            cvCardLayout.setCardBackgroundColor(context.getResources().getColor(R.color.colorToolbar));
    }


    /**
     * A non-zero lower threshold wins and is shown in red with the lower label. Otherwise the
     * higher threshold is shown in green, even when it is also 0. Values are hundredths: a lower
     * threshold of 1250 becomes 12.5f before simplifyNumber and the currency format. A null
     * argument fails on unboxing and lands in the catch in bindViewHolder.
     */
    private void setLowerOrHigher(Integer lower, Integer higher) {
        if (lower != 0) {
            tvThresholdLabel.setText(R.string.lower);
            tvThresholdLabel.setTextColor(context.getResources().getColor(R.color.loss_red));
            tvThresholdValue.setTextColor(context.getResources().getColor(R.color.loss_red));
            tvThresholdValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(lower / 100.0f)));
        } else {
            tvThresholdLabel.setText(R.string.higher);
            tvThresholdLabel.setTextColor(context.getResources().getColor(R.color.win_green));
            tvThresholdValue.setTextColor(context.getResources().getColor(R.color.win_green));
            tvThresholdValue.setText(String.format(currentCurrency, StringHelper.simplifyNumber(higher / 100.0f)));
        }
    }

    /**
     * The price is used as given, with no division by 100, and is shown after the literal label
     * CURRENT: .
     */
    private void setCurrentPrice(float currentPrice) {
        StringBuilder builder = new StringBuilder();
        builder.append("CURRENT: ").append(String.format(currentCurrency, StringHelper.simplifyNumber(currentPrice)));
        tvCurrentValue.setText(builder);
    }

    /**
     * Loads the small image for the layout id asynchronously, passing the card's full-card blur
     * hash and no extra request options.
     */
    private void loadCardImage(AlertCardLayoutModel alertCard) {
        String smallImageUrl = UrlUtilsKt.getSmallImageUrl(alertCard.getLayoutId());
        ImageUtils.loadImageAsync(context, ivCardImage, smallImageUrl, alertCard.getBlurHashFullCard(), null);
    }

    /**
     * Both option buttons share this listener, which branches on the view id. Delete asks for
     * confirmation first; edit goes straight to the edit screen with the whole alert model.
     */
    private final View.OnClickListener cardOptionsListener = (view) -> {
        int id = view.getId();
        if (id == R.id.ib_delete_alert) {
            DialogHelper.showAlertDialog((AppCompatActivity) context, R.string.warning, R.string.delete_warning_alertlist, R.string.remove, R.string.cancel,
                    new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            // The bus action is posted before the row is removed, while
                            // alertListWrapper and getAdapterPosition still refer to this alert.
                            dialog.dismiss();
                            BusHelper.getInstance().post(new DeleteAlertCardAction(alertListWrapper.obj.getAlertCard().getFriendlyId()));
                            alertListWrapper.getDeleteFromAdapterListener().onDelete(getAdapterPosition());
                        }
                    }, new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            dialog.dismiss();
                        }
                    }, R.style.AlertDialogTheme);
        } else if (id == R.id.ib_edit_alert) {
            NavigationHelper.getInstance().navigateToEditAlertCardFragment((AppCompatActivity) context, alertListWrapper.obj);
        }
    };

    private void DeleteDialog(Activity activity, final int adapterposition, String folderFriendlyId) {
        final Dialog dialog = new Dialog(activity);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.parseColor("#ffffff")));
        dialog.setContentView(R.layout.dialog_delete_warning);
        dialog.setCanceledOnTouchOutside(false);
        Window window = dialog.getWindow();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        window.setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.CENTER);
        dialog.setCancelable(false);
        Button cancel = dialog.findViewById(R.id.bt_cancel);
        Button delete = dialog.findViewById(R.id.bt_delete);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                BusHelper.getInstance().post(new DeleteAlertCardAction(folderFriendlyId));
                alertListWrapper.getDeleteFromAdapterListener().onDelete(adapterposition);
            }
        });
        dialog.show();
    }

}
