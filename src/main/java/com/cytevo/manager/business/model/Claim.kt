/*
 * A plain holder of profile and subscription claims with one derived check. Strings default to
 * empty and flags to false, except isShowAds, which starts true, so an unfilled claim shows ads.
 */
package com.cytevo.manager.business.model

/**
 * The user's claims from the sign-in tokens: profile, subscription, entitlements, rewards.
 */
class Claim {
    var userName: String = ""
    var userHash: String = ""
    var displayName: String = ""
    var avatar: String = ""
    var sku: String = ""
    var alertSlots: Int = 0
    var subscriptionName: String = ""
    var billingPeriod: String = ""
    var isPriceHistoryChartsEnabled: Boolean = false
    var isUsedPremiumTrial: Boolean = false
    var isUnlockMovers: Boolean = false
    var isShowAds: Boolean = true
    var subscriptionStartTime: Long = 0
    var subscriptionExpireTime: Long = 0
    var drJoinDate: String = ""
    var markOptIn: String = ""
    var drJoinClientId: String = ""
    var startupPoll: String = ""
    var scopesList: Set<String> = emptySet()

    /**
     * True only if the set holds both the exact strings api and vault; the default empty set gives
     * false.
     */
    fun hasApiAndVaultScopes(): Boolean = scopesList.contains("api") && scopesList.contains("vault")
}
