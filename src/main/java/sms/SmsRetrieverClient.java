/*
 * Abstract client base that builds one static API descriptor named "SmsRetriever.API" from a key
 * and a ClientBuilder, shared by every instance.
 */
package sms;

import clients.ClientBuilder;

import android.app.Activity;
import android.content.Context;

import com.google.android.gms.common.api.e_2;
import com.google.android.gms.common.api.h;
import com.google.android.gms.common.api.i_2;
import com.google.android.gms.common.api.j_2;
import com.google.android.gms.common.api.k;
import com.google.android.gms.common.api.a_2;

public abstract class SmsRetrieverClient extends k {
    private static final h clientKey;
    private static final a_2 clientBuilder;
    private static final i_2 api;

    static {
        clientKey = new h();
        clientBuilder = new ClientBuilder(7);
        // The key and builder are created first because this descriptor takes both.
        api = new i_2("SmsRetriever.API", clientBuilder, clientKey);
    }

    public SmsRetrieverClient(final Activity activity) {
        super(activity, activity, api, e_2.P, j_2.c);
    }

    public SmsRetrieverClient(final Context context) {
        // Unlike the Activity constructor, passes null where that one repeats the activity.
        super(context, null, api, e_2.P, j_2.c);
    }
}
