// Stand-in for Google Sign-In (play-services-auth is not served): it signs no one in. Its intent
// opens no account picker; an account id comes back only where whoever answers the intent (a
// test) puts one into the result under EXTRA_ACCOUNT_ID.
package com.google.android.gms.auth.api.signin

import android.app.Activity
import android.content.Context
import android.content.Intent

object GoogleSignIn {
    const val ACTION_SIGN_IN = "com.google.android.gms.auth.GOOGLE_SIGN_IN"
    const val EXTRA_ACCOUNT_ID = "googleSignInAccountId"

    fun signInIntent(context: Context): Intent = Intent(ACTION_SIGN_IN).setPackage(context.packageName)

    fun accountId(resultCode: Int, data: Intent?): String? =
        data?.takeIf { resultCode == Activity.RESULT_OK }?.getStringExtra(EXTRA_ACCOUNT_ID)
}
