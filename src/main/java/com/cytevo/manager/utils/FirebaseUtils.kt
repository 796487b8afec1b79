package com.cytevo.manager.utils

import com.google.firebase.remoteconfig.FirebaseRemoteConfig

/**
 * The remote-config values the app reads: sync limits, upload intervals, rewards, ads and web links.
 * The keys and their defaults are in res/xml/remote_config_defaults.xml.
 */
class FirebaseUtils {
    companion object {
        private val config: FirebaseRemoteConfig
            get() = FirebaseRemoteConfig.getInstance()

        /** Most pulls of one sync run. */
        val getRetrysSuccessMAX: Long
            get() = config.getLong("sync_getRetrysSuccessMAX")

        /** Most pushes of one sync run. */
        val postRetrysSuccessMAX: Long
            get() = config.getLong("sync_postRetrysSuccessMAX")

        val numberOfDaysBetweenUploads: Long
            get() = config.getLong("database_upload_numberOfDaysBetweenUploads")

        val numberOfDaysSyncValidation: Long
            get() = config.getLong("database_upload_numberOfDaysSyncValidation")

        /** Rewards catalogue blob: this URL followed by [blobPrivateKey]. */
        val drRewardsUrl: String
            get() = config.getString("dr_rewards_url")

        val blobPrivateKey: String
            get() = config.getString("blob_private_key")

        /** Query appended to the reward links. */
        val drRewardsUrlTracking: String
            get() = config.getString("dr_rewards_url_tracking")

        val adGroupId: String
            get() = config.getString("ad_group_id")

        val adGroupIdQA: String
            get() = config.getString("ad_group_id_qa")

        val isShowFullAds: Boolean
            get() = config.getString("show_full_ads").trim().toBoolean()

        /** Cards added between two full-screen ads. */
        val fullAdMaxCardCounter: Long
            get() = config.getLong("full_ad_max_card_counter")

        val termsConditions: String
            get() = config.getString("terms_conditions_url")

        val marketingTerms: String
            get() = config.getString("marketing_terms_url")

        val privacyPolicy: String
            get() = config.getString("privacy_policy_url")

        /** Base URL of the card images, ending with "/". */
        val imagesBaseUrl: String
            get() = config.getString("blob_url_images")

        fun getDrFaqUrl(): String = config.getString("dr_faq_url")

        fun getWebShopUrl(): String = config.getString("web_shop_url")

        fun getSleeveCrafterUrl(): String = config.getString("sleeve_crafter_url")

        fun getDragonShieldUrl(): String = config.getString("brand_site_url")
    }
}
