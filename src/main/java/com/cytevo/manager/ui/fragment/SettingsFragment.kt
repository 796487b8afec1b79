/*
 * Shows the settings screen, where prices, scanner data and the card database each get a section
 * with an up-to-date label, a download button and a progress bar, plus rows for card language and
 * for downloading again. setup fills each section's dates and descriptions from
 * ManagerPreferencesHelper, decides which buttons to show, and wires the buttons. It also builds a
 * FileDownloadHelper whose listener updates the sections. A download click swaps its button for a
 * progress bar and asks the helper to check for new data. Listener callbacks then run on the UI
 * thread to mark a section up to date, or to restore buttons after an error, and to re-read the
 * stored text.
 */
package com.cytevo.manager.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import com.cytevo.appbase.helper.DateHelper
import com.cytevo.appbase.helper.LogHelper
import com.cytevo.manager.databinding.FragmentSettingsBinding
import com.cytevo.manager.helper.FileDownloadHelper
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper
import com.cytevo.manager.helper.ManagerPreferencesHelper
import com.cytevo.manager.listener.FileDownloadListener
import com.cytevo.manager.ui.fragment.dialog.DialogUtils
import com.cytevo.manager.ui.fragment.generated.SettingsFragmentGenerated
import java.util.Date

class SettingsFragment : SettingsFragmentGenerated() {

    /**
     * Assigned in onCreateView, and every setup method reads it. Because it is lateinit, any use
     * before that assignment throws UninitializedPropertyAccessException.
     */
    private lateinit var binding: FragmentSettingsBinding
    /**
     * Assigned in setupDownloadHelper. Only the download click handlers in setupButtons use it.
     */
    private lateinit var fileDownloadHelper : FileDownloadHelper

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The view this call returns is discarded, and the data-binding root is returned instead.
        super.onCreateView(inflater, container, savedInstanceState)

        // attachToRoot is false because the fragment framework attaches the returned view to the
        // container itself.
        binding = DataBindingUtil.inflate(inflater, mainLayoutRes, container, false)

        return binding.root
    }

    @SuppressLint("SetTextI18n")
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setupToolbar()
        // This must run before setupButtons, because the download click lambdas read
        // fileDownloadHelper and would hit an uninitialized lateinit otherwise.
        setupDownloadHelper()

        setupLastUpdateText()
        setupDownloadButtonsVisibility()
        setupButtons()
    }

    /**
     * Each of the three sections is checked on its own, and this method only ever switches a
     * section to its up-to-date state. When a stored check value is not equal to "", the section
     * is left as the layout defines it.
     */
    private fun setupDownloadButtonsVisibility(){
        if(ManagerPreferencesHelper.getInstance().priceLatestCheck == ""){
            binding.priceUpToDate.visibility = View.VISIBLE
            binding.btnPriceDownload.visibility = View.GONE
            binding.pricedownloadProgress.visibility = View.GONE
        }
        if(ManagerPreferencesHelper.getInstance().scannerLatestCheck == ""){
            binding.scannerUpToDate.visibility = View.VISIBLE
            binding.btnScannerDownload.visibility = View.GONE
            binding.scannerDownloadProgress.visibility = View.GONE
        }
        if(ManagerPreferencesHelper.getInstance().cardsLatestCheck == ""){
            binding.cardsUpToDate.visibility = View.VISIBLE
            binding.btnCardsDownload.visibility = View.GONE
            binding.cardsDownloadProgress.visibility = View.GONE
        }
    }

    /**
     * Formats each stored update value as a 12-hour time with an AM/PM marker. For example, a time
     * of 14:05:09 shows its time part as 02:05:09 PM.
     */
    private fun setupLastUpdateText(){
        val lastPriceUpdate = ManagerPreferencesHelper.getInstance().lastPriceUpdate
        val lastScannerUpdate = ManagerPreferencesHelper.getInstance().lastScannerUpdate
        val lastDatabaseUpdate = ManagerPreferencesHelper.getInstance().lastDatabaseUpdate

        // All three values are formatted before any text is set. If any one of them fails, all
        // three labels fall back to the raw stored strings, even those that would have formatted.
        try{
            val formatedDatePrice = DateHelper.formatDate(Date(lastPriceUpdate), "MM/dd/yyyy hh:mm:ss aa")
            val formatedDateScanner = DateHelper.formatDate(Date(lastScannerUpdate), "MM/dd/yyyy hh:mm:ss aa")
            val formatedDateDatabase = DateHelper.formatDate(Date(lastDatabaseUpdate), "MM/dd/yyyy hh:mm:ss aa")

            binding.priceLatestdate.text = formatedDatePrice
            binding.scannerLatestdate.text = formatedDateScanner
            binding.cardLatestdate.text = formatedDateDatabase
        }catch (e: Exception){
            binding.priceLatestdate.text = lastPriceUpdate
            binding.scannerLatestdate.text = lastScannerUpdate
            binding.cardLatestdate.text = lastDatabaseUpdate

            // The failure is logged and reported as non-fatal, so the screen still opens with the
            // raw values.
            e.printStackTrace()
            FirebaseCrashlyticsHelper.nonFatalException(e)
        }


        // The descriptions are set outside the try block, so they are applied whether or not date
        // formatting failed.
        val descriptionPrice = ManagerPreferencesHelper.getInstance().priceDescription
        val descriptionScanner = ManagerPreferencesHelper.getInstance().scannerDescription
        val descriptionDatabase = ManagerPreferencesHelper.getInstance().databaseDescription
        binding.priceDescription.text = descriptionPrice
        binding.scannerDescription.text = descriptionScanner
        binding.cardsDescription.text = descriptionDatabase
    }

    private fun setupButtons(){
        binding.btnSettingsCardLanguage.setOnClickListener {
            navigationHelper.navigateToCardsLanguageFragment(appCompatActivity)
        }

        binding.btnSettingsResetDownload.setOnClickListener {
            DialogUtils.downloadAgainDialog(appCompatActivity)
        }

        // Hiding the button first removes it as a target, so it cannot be tapped again while its
        // check is running. The progress bar stays until a listener callback hides it.
        binding.btnPriceDownload.setOnClickListener {
            binding.btnPriceDownload.visibility = View.GONE
            binding.pricedownloadProgress.visibility = View.VISIBLE
            fileDownloadHelper.checkIfNewPricesAvailable(false, TAG)
        }

        // Follows the same pattern as the price button, but for the scanner section and its own
        // check method.
        binding.btnScannerDownload.setOnClickListener {
            binding.btnScannerDownload.visibility = View.GONE
            binding.scannerDownloadProgress.visibility = View.VISIBLE
            fileDownloadHelper.checkIfNewCytevoAvailable(false, TAG)
        }

        // Follows the same pattern as the price button, but for the card database section.
        binding.btnCardsDownload.setOnClickListener {
            binding.btnCardsDownload.visibility = View.GONE
            binding.cardsDownloadProgress.visibility = View.VISIBLE
            fileDownloadHelper.checkIfNewDatabaseAvailable(false, TAG)
        }
    }

    private fun setupDownloadHelper(){
        // The helper gets the application context, and the activity is also passed as the last
        // argument. Callbacks go through runOnUiThread before touching views, which runs the block
        // at once when already on the UI thread and posts it otherwise.
        fileDownloadHelper = FileDownloadHelper(appCompatActivity.applicationContext, object : FileDownloadListener{
            override fun onStart() {
                LogHelper.getInstance().debug(TAG, "onStart")
            }

            override fun onError() {
                LogHelper.getInstance().debug(TAG, "onError")

                // The activity is read once into a local, so the null check and the runOnUiThread
                // call use the same reference.
                val activity = appCompatActivity
                if(activity != null) {
                    activity.runOnUiThread {
                        // A single error restores the download buttons of sections not shown as up
                        // to date and hides all three progress bars, whichever download failed.
                        if(binding.priceUpToDate.visibility != View.VISIBLE) binding.btnPriceDownload.visibility = View.VISIBLE
                        binding.pricedownloadProgress.visibility = View.GONE

                        if(binding.scannerUpToDate.visibility != View.VISIBLE) binding.btnScannerDownload.visibility = View.VISIBLE
                        binding.scannerDownloadProgress.visibility = View.GONE

                        if(binding.cardsUpToDate.visibility != View.VISIBLE) binding.btnCardsDownload.visibility = View.VISIBLE
                        binding.cardsDownloadProgress.visibility = View.GONE

                        // Re-reads the preferences, so any dates or descriptions the helper stored
                        // before failing still appear.
                        setupLastUpdateText()
                    }
                }
            }

            override fun onRetry() {
                LogHelper.getInstance().debug(TAG, "onRetry")
            }

            // Marks only the price section as done, then refreshes all dates and descriptions from
            // the preferences.
            override fun onPriceDownloadUpdate() {
                LogHelper.getInstance().debug(TAG, "onPriceDownloadUpdate")

                val activity = appCompatActivity
                if(activity != null) {
                    activity.runOnUiThread {
                        binding.priceUpToDate.visibility = View.VISIBLE
                        binding.btnPriceDownload.visibility = View.GONE
                        binding.pricedownloadProgress.visibility = View.GONE
                        setupLastUpdateText()
                    }
                }
            }

            // Does the same as the price callback, but for the card database section.
            override fun onCardsDownloadUpdate() {
                LogHelper.getInstance().debug(TAG, "onCardsDownloadUpdate")

                val activity = appCompatActivity
                if(activity != null) {
                    activity.runOnUiThread {
                        binding.cardsUpToDate.visibility = View.VISIBLE
                        binding.btnCardsDownload.visibility = View.GONE
                        binding.cardsDownloadProgress.visibility = View.GONE
                        setupLastUpdateText()
                    }
                }
            }

            // Does the same as the price callback, but for the scanner section.
            override fun onScannerDownloadUpdate() {
                LogHelper.getInstance().debug(TAG, "onScannerDownloadUpdate")

                val activity = appCompatActivity
                if(activity != null) {
                    activity.runOnUiThread {
                        binding.scannerUpToDate.visibility = View.VISIBLE
                        binding.btnScannerDownload.visibility = View.GONE
                        binding.scannerDownloadProgress.visibility = View.GONE
                        setupLastUpdateText()
                    }
                }
            }

            // Only refreshes the text and does not change any section's visibility.
            override fun onProcessFinished() {
                LogHelper.getInstance().debug(TAG, "onProcessFinished")
                appCompatActivity.runOnUiThread {
                    setupLastUpdateText()
                }
            }

            // Only logs here, and the three size strings are not shown.
            override fun onMobileNetwork(
                priceSizeMb: String,
                cardsSizeMb: String,
                scannerSizeMb: String
            ) {
                LogHelper.getInstance().debug(TAG, "onMobileNetwork")
            }

            // At a progress of 97 or more, the price section switches to up to date before its
            // update callback arrives. This switch does not refresh the text. For example, 96
            // changes nothing, while 97 and every later call repeat the same visibility changes,
            // which has no further effect.
            override fun PriceDownloadProgress(
                progress: Int,
                downloadsize: Long,
                totalsize: String
            ) {
                LogHelper.getInstance().debug(TAG, "PriceDownloadProgress")
                appCompatActivity.runOnUiThread {
                    if(progress >= 97){
                        binding.priceUpToDate.visibility = View.VISIBLE
                        binding.btnPriceDownload.visibility = View.GONE
                        binding.pricedownloadProgress.visibility = View.GONE
                    }
                }
            }

            // Uses the same 97 threshold and behaviour as the price progress, but for the card
            // database section.
            override fun CardsDownloadProgress(
                progress: Int,
                downloadsize: Long,
                totalsize: String
            ) {
                LogHelper.getInstance().debug(TAG, "CardsDownloadProgress")
                appCompatActivity.runOnUiThread {
                    if(progress >= 97) {
                        binding.cardsUpToDate.visibility = View.VISIBLE
                        binding.btnCardsDownload.visibility = View.GONE
                        binding.cardsDownloadProgress.visibility = View.GONE
                    }
                }
            }

            // Uses the same 97 threshold and behaviour as the price progress, but for the scanner
            // section.
            override fun ScannerDownloadProgress(
                progress: Int,
                downloadsize: Long,
                totalsize: String
            ) {
                LogHelper.getInstance().debug(TAG, "ScannerDownloadProgress")
                appCompatActivity.runOnUiThread {
                    if(progress >= 97) {
                        binding.scannerUpToDate.visibility = View.VISIBLE
                        binding.btnScannerDownload.visibility = View.GONE
                        binding.scannerDownloadProgress.visibility = View.GONE
                    }
                }
            }

        }, appCompatActivity)
    }


    /**
     * Toolbar
     */
    private fun setupToolbar(){
        // The toolbar's navigation icon acts like the system back action.
        binding.toolbar.setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
    }

    companion object {
        /**
         * Used as the log tag and also passed to each FileDownloadHelper check call.
         */
        const val TAG = "SettingsFragment"

        @JvmStatic
        fun newInstance(): SettingsFragment = SettingsFragment()
    }
}
