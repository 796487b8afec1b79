package com.cytevo.manager.utils

import androidx.appcompat.app.AppCompatActivity
import com.cytevo.manager.business.repository.CardRepository
import com.cytevo.manager.helper.FirebaseAnalyticsHelper
import com.cytevo.manager.helper.FirebaseCrashlyticsHelper
import com.cytevo.manager.helper.ManagerPreferencesHelper
import com.cytevo.manager.helper.NavigationHelper
import com.cytevo.manager.helper.appauth.AuthStateManager
import net.openid.appauth.AuthState

/**
 * Signs the user out on this device: drops the tokens (keeping the issuer's endpoints), resets the
 * claims to the free tier, mounts the empty database and shows the More menu.
 */
fun AppCompatActivity.beginLogout() {
    val stateManager = AuthStateManager.getInstance(this)
    val config = stateManager.current.authorizationServiceConfiguration
    stateManager.replace(if (config != null) AuthState(config) else AuthState())
    ManagerPreferencesHelper.getInstance().userLoggedOut()
    FirebaseAnalyticsHelper.updateUserId()
    FirebaseCrashlyticsHelper.updateUserId()
    CardRepository.setDatabaseUser(CardRepository.EMTPY_DATABASE_NAME)
    CardRepository.getInstance(applicationContext)
    // Posted, so that a caller inside a fragment transaction (onDestroy) is not navigated within it.
    window.decorView.post {
        val fragments = supportFragmentManager
        if (isFinishing || fragments.isStateSaved) return@post
        if (fragments.findFragmentByTag("MoreFragment") != null) {
            fragments.popBackStackImmediate("MoreFragment", 0)
        } else {
            NavigationHelper.getInstance().navigateToMoreFragment(this)
        }
    }
}
