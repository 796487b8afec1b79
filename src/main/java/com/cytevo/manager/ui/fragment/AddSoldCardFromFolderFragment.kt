/*
 * Records the sale of copies from a folder card. On every resume it requests the header info and
 * the folder card info. The result handlers fill in the artwork, the card texts, the bought date
 * and price, and the two quantity sliders. Those sliders split the copies into a non-trade pool
 * and a trade pool. The add button builds a SoldCardModel from the folder card's ids and the
 * entered values, lowers the folder card's counts, and sends both in one action. The success event
 * then navigates back, and sending needs the folder card result to have arrived first.
 */
package com.cytevo.manager.ui.fragment

import android.app.DatePickerDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.databinding.DataBindingUtil
import com.cytevo.appbase.helper.BundleHelper
import com.cytevo.appbase.helper.DialogHelper
import com.cytevo.appbase.helper.NavigationHelperBase
import com.cytevo.appbase.helper.StringHelper
import com.cytevo.manager.R
import com.cytevo.manager.api.model.FolderCardModel
import com.cytevo.manager.api.model.SoldCardModel
import com.cytevo.manager.business.event.OnHeaderInfoEvent
import com.cytevo.manager.business.event.OnResultGetFolderCardInfoEvent
import com.cytevo.manager.business.event.OnResultNewSoldCardFromFolderCardEvent
import com.cytevo.manager.databinding.FragmentAddSoldCardBinding
import com.cytevo.manager.helper.IconHelper
import com.cytevo.manager.helper.ManagerPreferencesHelper
import com.cytevo.manager.helper.NavigationHelper
import com.cytevo.manager.helper.formatDate
import com.cytevo.manager.ui.fragment.generated.AddSoldCardFragmentGenerated
import com.cytevo.manager.utils.ImageUtils
import com.cytevo.manager.utils.getArtCropImageUrl
import com.cytevo.manager.utils.getNormalImageUrl
import com.cytevo.manager.utils.isFaB
import java.util.Calendar
import java.util.Locale
import java.util.UUID

class AddSoldCardFromFolderFragment : AddSoldCardFragmentGenerated() {

    /**
     * Inflated in onCreateView; every view access in this class goes through it.
     */
    private lateinit var binding: FragmentAddSoldCardBinding

    /**
     * A single instance per fragment, overwritten field by field and given a fresh friendlyId on
     * each send.
     */
    private var soldCard: SoldCardModel = SoldCardModel()
    /**
     * Null until HandleOnResultGetFolderCardInfoEvent sets it; it is fetched again on each resume,
     * so edits made before a failed send are replaced by fresh data.
     */
    private var folderCardModel: FolderCardModel? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The base call's returned view is discarded; the fragment shows the data-bound root of
        // mainLayoutRes instead.
        super.onCreateView(inflater, container, savedInstanceState)

        binding =
            DataBindingUtil.inflate(inflater, mainLayoutRes, container, false)

        return binding.root
    }

    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)
        setBottomNavigationViewVisibility(false)
        setupCalendar()

        binding.fabAddCard.setOnClickListener {
            sendNewSoldCard()
        }

        binding.toolbar.setNavigationOnClickListener {
            getAppCompatActivity().onBackPressed()
        }

        // Opens the card image screen in Add mode for the same layoutId.
        binding.ivSmallImage.setOnClickListener {
            NavigationHelper.getInstance().navigateToCardImageFragment(
                context as AppCompatActivity,
                NavigationHelperBase.NavigationMode.Add,
                layoutId
            )
        }
    }

    private fun sendNewSoldCard() {
        // Slider progress is the count of copies taken from each pool, so non-trade 2 plus trade 1
        // sells 3 copies.
        val totalQuantity = binding.sliderNotTrade.progress + binding.sliderTrade.progress

        // A total of zero shows a warning dialog and sends nothing.
        if (totalQuantity > 0) {
            soldCard.FK_GameCard_Id = folderCardModel?.FK_GameCard_Id!!
            soldCard.FK_PhysicalCard_Id = folderCardModel?.FK_PhysicalCard_Id!!
            soldCard.FK_Printing_Id = folderCardModel?.FK_Printing_Id!!
            soldCard.FK_Language_Id = folderCardModel?.FK_Language_Id!!
            soldCard.condition = folderCardModel?.condition
            soldCard.FK_Folder_FriendlyId = folderCardModel?.FK_Folder_FriendlyId
            soldCard.folderName = folderCardModel?.folderName
            // Removing the dashes turns the yyyy-MM-dd chip text into a yyyyMMdd integer; the
            // bought date text gets the same treatment.
            soldCard.dateSold = binding.chipDateSold.text.toString().replace("-", "").toInt()
            soldCard.dateBought = binding.tvDateBought.text.toString().replace("-", "").toInt()
            // The quantitySold and tvQuantityBought views hold the sale and purchase prices,
            // stored in cents.
            soldCard.priceSold = getPrice(binding.quantitySold.text.toString())
            soldCard.priceBought = getPrice(binding.tvQuantityBought.text.toString())
            soldCard.quantity = totalQuantity
            soldCard.friendlyId = UUID.randomUUID().toString()

            // Both pools shrink by what was sold: with quantity 5, tradeQuantity 2 and sliders at
            // 1 and 2, quantity becomes 2 and tradeQuantity 0.
            folderCardModel?.let {
                it.quantity = it.quantity - binding.sliderNotTrade.progress - binding.sliderTrade.progress
            }

            folderCardModel?.let {
                it.tradeQuantity = it.tradeQuantity - binding.sliderTrade.progress
            }

            // The folder card is sent with its reduced counts together with the new sold card.
            sendNewSoldCardFromFolderCardAction(soldCard, folderCardModel)
        } else {
            DialogHelper.showAlertDialog(
                getAppCompatActivity(),
                R.string.warning,
                R.string.wrong_total_quantity,
                R.string.ok_button,
                { dialog, _ -> dialog.dismiss() },
                R.style.AlertDialogTheme
            )
        }
    }

    // Converts the entered price to cents; empty or unparsable input gives 0.
    private fun getPrice(priceStr: String) = (if (priceStr.isNotEmpty()) {
        try {
            // Rounded to whole cents, e.g. "12.5" gives 1250.
            Math.round(priceStr.toDouble() * 100).toDouble()
        } catch (e: Exception) {
            0.0
        }
    } else {
        0.0
    }).toInt()

    private fun setupCalendar() {
        val calendar = Calendar.getInstance()
        // DatePicker months are zero-based, hence the month + 1 when formatting; the dialog opens
        // on today.
        val dateChooser = DatePickerDialog(
            getAppCompatActivity(),
            R.style.MyDatePickerStyle,
            { _, year, month, dayOfMonth ->
                binding.chipDateSold.text =
                    String.format(Locale.getDefault(), "%d-%02d-%02d", year, month + 1, dayOfMonth)
            },
            calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH),
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        // The chip starts at today in the same format, so the integer conversion in
        // sendNewSoldCard works even if no date is picked.
        binding.chipDateSold.text = String.format(
            "%d-%02d-%02d", calendar.get(Calendar.YEAR),
            calendar.get(Calendar.MONTH) + 1,
            calendar.get(Calendar.DAY_OF_MONTH)
        )

        binding.chipDateSold.setOnClickListener {
            dateChooser.show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Both requests are repeated on each resume; their results come back through the Handle
        // methods below.
        sendGetHeaderInfoAction(layoutId)
        sendGetFolderCardInfoAction(folderCardFriendlyId)
    }

    override fun HandleOnResultGetFolderCardInfoEvent(event: OnResultGetFolderCardInfoEvent?) {
        folderCardModel = event?.folderCard

        folderCardModel?.let { folderCard ->
            binding.tvDateBought.text = folderCard.dateBought.formatDate()
            // priceBought is in cents and shown in units, e.g. 1250 displays as 12.5.
            binding.tvQuantityBought.text = (folderCard.priceBought / 100.0f).toString()
            binding.soldCardCurrency.text = ManagerPreferencesHelper.getInstance().marketplaceCurrencySymbol
            binding.boughtCardCurrency.text = ManagerPreferencesHelper.getInstance().marketplaceCurrencySymbol

            // A tick count includes the zero position, so quantity 5 with tradeQuantity 2 gives 4
            // ticks (0 to 3) for non-trade and 3 for trade.
            val quantityNotTrade = folderCard.quantity - folderCard.tradeQuantity + 1
            val tradeQuantity = folderCard.tradeQuantity + 1

            // Tick counts of 15 or more are not applied, leaving the slider's existing tick
            // setting.
            if (quantityNotTrade < 15) {
                binding.sliderNotTrade.tickCount = quantityNotTrade
            }
            if (tradeQuantity < 15) {
                binding.sliderTrade.tickCount = tradeQuantity
            }

            // Each slider's maximum is the number of copies in its pool, so a sale can never
            // exceed what the folder card holds.
            binding.sliderNotTrade.max = (folderCard.quantity - folderCard.tradeQuantity).toFloat()
            binding.sliderTrade.max = folderCard.tradeQuantity.toFloat()

            // An empty pool disables its slider; nothing here enables it again.
            if (binding.sliderNotTrade.max == 0f) binding.sliderNotTrade.isEnabled = false
            if (binding.sliderTrade.max == 0f) binding.sliderTrade.isEnabled = false
        }
    }

    override fun HandleOnResultNewSoldCardFromFolderCardEvent(event: OnResultNewSoldCardFromFolderCardEvent?) {
        // Leaves the screen once the sale has been recorded.
        getAppCompatActivity().onBackPressed()
    }

    override fun HandleOnHeaderInfoEvent(event: OnHeaderInfoEvent?) {
        // A null event or header leaves the views unchanged.
        event?.header?.let { header ->
            ImageUtils.loadImageAsync(
                context,
                binding.ivBigImage,
                getArtCropImageUrl(header.layoutId),
                header.blurHash,
                null
            )

            ImageUtils.loadImageAsync(
                context,
                binding.ivSmallImage,
                getNormalImageUrl(header.layoutId),
                header.blurHashFullCard,
                null
            )

            binding.tvCardName.text = header.topLeft
            binding.tvManaCost.text = IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), header.topRight)
            binding.tvType.text = header.middleLeft

            // When isFaB() is true, bottomLeft and bottomRight are joined with three spaces if
            // both exist, or whichever is present is used alone; an empty result clears the text.
            if (isFaB()) {
                var fabTextAttributes: String = header.bottomLeft ?: ""

                if (header.bottomRight != null) {
                    if (header.bottomLeft != null) {
                        fabTextAttributes += "   "
                    }
                    fabTextAttributes += header.bottomRight
                }

                if (!StringHelper.isNullOrEmpty(fabTextAttributes))
                    binding.tvCreaturePower.setText(
                        IconHelper.getInstance().getTextWithIcons(getAppCompatActivity(), fabTextAttributes),
                        TextView.BufferType.SPANNABLE
                    )
                else
                    binding.tvCreaturePower.text = ""
            } else {
                binding.tvCreaturePower.text = ""
            }
        }
    }

    companion object {
        @JvmStatic
        fun newInstance(layoutId: Long, folderCardFriendlyId: String): AddSoldCardFromFolderFragment {
            val addCardFragment = AddSoldCardFromFolderFragment()
            val args = Bundle()

            BundleHelper.put(args, "layoutId", layoutId)
            BundleHelper.put(args, "folderCardFriendlyId", folderCardFriendlyId)

            addCardFragment.arguments = args

            return addCardFragment
        }

        const val TAG = "AddSoldCardFromFolderFragment"
    }
}
