/*
 * Refreshes the signed-in user's tokens and updates app state from the result. The public
 * fetchUserInfo asks AuthStateManager for fresh tokens and passes the callback's tokens and
 * exception to the private overload. On failure, that overload clears the stored username, points
 * the card database at a placeholder user, reports the error and navigates to the login fragment.
 * On success, it reads claims from the tokens, sets the database user and preferences from them,
 * and starts two-way sync. In both branches the database user is set before
 * CardRepository.getInstance is called.
 */
package com.cytevo.manager.helper

import android.util.Pair
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.cytevo.appbase.helper.LogHelper
import com.cytevo.manager.R
import com.cytevo.manager.business.repository.CardRepository
import com.cytevo.manager.helper.appauth.AuthStateManager

import net.openid.appauth.AuthorizationException

class LoginHelper {

    companion object {

        /**
         * With a null activity, no tokens are requested and no callback runs.
         */
        fun fetchUserInfo(activity: AppCompatActivity?) {
            activity?.let {
                AuthStateManager.getInstance(it)
                    .performActionWithFreshTokens(it.applicationContext, false) { accessToken: String?, idToken: String?, ex: AuthorizationException? ->
                        fetchUserInfo(
                            accessToken,
                            idToken,
                            ex,
                            activity
                        )
                    }
            }
        }

        private fun fetchUserInfo(
            accessToken: String?,
            idToken: String?,
            ex: AuthorizationException?,
            activity: AppCompatActivity?
        ) {
            if (ex != null) {
                // Token values are not logged, only whether they are present
                LogHelper.getInstance().info("ProfileFragment", "Failed fetchUserInfo")
                LogHelper.getInstance().info("ProfileFragment", "Failed AccessToken: ${accessToken != null}")
                LogHelper.getInstance().info("ProfileFragment", "Failed idToken: ${idToken != null}")
                // The exception is reported here without properties and again below with them.
                FirebaseCrashlyticsHelper.nonFatalException(ex)
                ManagerPreferencesHelper.getInstance().profileUsername = ""
                FirebaseAnalyticsHelper.updateUserId()
                FirebaseCrashlyticsHelper.updateUserId()
                CardRepository.setDatabaseUser("EmptyDB")
                activity?.let { CardRepository.getInstance(it) }
                activity?.applicationContext?.let {
                    // Error code 1007 is reported without a toast
                    if (ex.code != 1007) {
                        Toast.makeText(
                            it,
                            R.string.login_failed_tokens,
                            Toast.LENGTH_LONG
                        ).show()
                    }
                }
                // Only token presence goes into the report, as the strings true or false, together
                // with the error description.
                val propertiesList: MutableList<Pair<String?, String?>> = ArrayList()
                propertiesList.add(Pair.create("accessToken", (accessToken != null).toString()))
                propertiesList.add(Pair.create("idToken", (idToken != null).toString()))
                propertiesList.add(Pair.create("exception", ex.errorDescription))
                FirebaseCrashlyticsHelper.nonFatalException(ex, propertiesList.toList())
                NavigationHelper.getInstance().navigateToLoginFragment(activity)
            } else {
                // The claims' userName selects the card database before preferences are updated
                // from the same claims.
                val jwtClaims = ClaimsHelper.getClaim(accessToken, idToken)
                CardRepository.setDatabaseUser(jwtClaims.userName)
                ManagerPreferencesHelper.getInstance().updatePreferencesFromClaims(jwtClaims)
                FirebaseAnalyticsHelper.updateUserId()
                FirebaseCrashlyticsHelper.updateUserId()
                activity?.applicationContext?.let { CardRepository.getInstance(it) }
                // Sync starts after the repository has been requested for the new database user.
                activity?.applicationContext?.let { Sync2WayHelper.startSync2Way(it) }
            }
        }
    }
}
