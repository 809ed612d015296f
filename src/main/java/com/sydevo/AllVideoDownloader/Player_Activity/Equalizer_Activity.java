/*
 * Only on first creation, when bundle is null, it adds a component built with an arguments Bundle
 * that sets audio_session_id to 0 into android.R.id.content under the tag "eq". A recreated
 * activity has saved state, so nothing is added a second time.
 */
package com.sydevo.AllVideoDownloader.Player_Activity;

import android.os.Bundle;

import b.b.c.e;
import b.m.a.k;

/** The equalizer for the global output mix (audio session 0), shown in the screen. */
public class Equalizer_Activity extends e {

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setTitle("Equalizer");
        s().c(true);
        if (bundle == null) {
            Bundle arguments = new Bundle();
            arguments.putInt("audio_session_id", 0);
            c.b.a.a_2 equalizer = new c.b.a.a_2();
            equalizer.S(arguments);
            b.m.a.a_2 transaction = new b.m.a.a_2((k) n());
            transaction.c(android.R.id.content, equalizer, "eq", 1);
            transaction.e();
        }
    }

    @Override
    public boolean w() {
        // Finishes the screen and reports the call as handled.
        finish();
        return true;
    }
}
