/*
 * Help and support screen: each button opens an outside destination, either a prefilled support
 * email, a social or video page, or the terms and privacy URLs read from FirebaseUtils. Email uses
 * an ACTION_SENDTO intent and shows a warning dialog if no app handles it. Facebook and Twitter
 * first try an ACTION_VIEW intent and fall back to launchUrl on any exception, and every web link
 * goes through launchChromeUrl. The toolbar's navigation icon returns through the activity's back
 * handling.
 */
package com.cytevo.manager.ui.fragment

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding

import com.cytevo.manager.R
import com.cytevo.manager.databinding.FragmentHelpAndSupportBinding
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper
import com.cytevo.manager.ui.fragment.dialog.DialogUtils
import com.cytevo.manager.ui.fragment.generated.HelpAndSupportFragmentGenerated
import com.cytevo.manager.utils.FirebaseUtils
import com.cytevo.manager.utils.launchChromeUrl

import java.util.Locale

class HelpAndSupportFragment : HelpAndSupportFragmentGenerated() {

    //region fields

    private lateinit var binding: FragmentHelpAndSupportBinding

    //endregion

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreateView(inflater, container, savedInstanceState)

        val mainView = DataBindingUtil.inflate<ViewDataBinding>(inflater, mainLayoutRes, container, false)
        binding = mainView as FragmentHelpAndSupportBinding

        return binding.root
    }

    //region setup
    override fun setup(savedInstanceState: Bundle?) {
        super.setup(savedInstanceState)

        setupToolbar()
        setupButtons()
    }
    //endregion

    //region setup buttons
    private fun setupButtons() {
        // The title string becomes the tail of the email subject built in launchEmail.
        binding.btnHelpSupportReportProblems.setOnClickListener {
            launchEmail("Reporting App Issue")
        }
        binding.btnHelpSupportFeedback.setOnClickListener {
            launchEmail("Feedback")
        }
        binding.btnHelpSupportReddit.setOnClickListener { launchUrl("https://www.reddit.com/r/ExampleBrand/") }
        binding.btnHelpSupportTwitter.setOnClickListener { launchTwitter() }
        binding.btnHelpSupportFacebook.setOnClickListener { launchFacebook() }
        binding.btnHelpSupportYoutube.setOnClickListener { launchUrl("https://www.youtube.com/c/ExampleBrand") }
        binding.btnHelpSupportTermsConditions
                .setOnClickListener { launchUrl(FirebaseUtils.termsConditions) }
        binding.btnHelpSupportPrivacyPolicy
                .setOnClickListener { launchUrl(FirebaseUtils.privacyPolicy) }
    }
    //endregion

    private fun setupToolbar() {
        binding.toolbar.setNavigationOnClickListener {
            appCompatActivity.onBackPressed()
        }
    }

    //region launch functions
    private fun launchEmail(title: String) {
        // Stays empty if the package lookup fails, so the subject is still built, just without a
        // version number.
        var version = ""
        try {
            val pInfo: PackageInfo = appCompatActivity.packageManager.getPackageInfo(appCompatActivity.packageName, 0)
            version = pInfo.versionName

        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            FirebaseCrashlyticsHelper.nonFatalException(e)
        }

        val ecoSystem = "pokemon".toUpperCase(Locale.ROOT)
        // For example, version 2.1 and title Feedback give a subject ending in "Card Manager
        // Android 2.1 - Feedback" after the uppercased prefix.
        val subject = "$ecoSystem Card Manager Android $version - $title"

        val mailto = "mailto:support@vendor.example?subject=$subject"
        // ACTION_SENDTO with a mailto URI is matched only by apps that handle mailto, such as
        // email clients.
        val intent = Intent(Intent.ACTION_SENDTO).apply {
            data = Uri.parse(mailto)
        }

        try {
            startActivity(intent)

        } catch (e: ActivityNotFoundException) {
            // No installed app handles mailto, so the user sees a warning instead of the app
            // crashing.
            DialogUtils.getInstance(context).showWarning(getString(R.string.launch_email_failed))
        }
    }

    private fun launchFacebook() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=https://www.facebook.com/ExampleBrand/"))
            startActivity(intent)

        } catch (e : Exception) {
            launchUrl("https://www.facebook.com/ExampleBrand/")
        }
    }

    private fun launchTwitter() {
        try {
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse("https://twitter.com/ExampleBrand"))
            // Any exception, including ActivityNotFoundException, falls back to launchUrl with the
            // same address.
            startActivity(intent)

        } catch (e : Exception) {
            launchUrl("https://twitter.com/ExampleBrand")
        }
    }

    private fun launchUrl(url: String) {
        launchChromeUrl(url, appCompatActivity)
    }

    //endregion

    companion object {
        @JvmStatic
        fun newInstance() = HelpAndSupportFragment()

        const val TAG: String = "HelpAndSupportFragment"
    }
}
