// Stand-in for the equalizer dialog fragment (shortened name c.b.a.a_2): one level bar per band of
// an android.media.audiofx.Equalizer on the audio session given as argument "audio_session_id"
// (0: the global mix). Colours: x0 background, v0 text, w0 accent.
package c.b.a;

import android.app.DialogFragment;
import android.content.Context;
import android.content.res.ColorStateList;
import android.media.audiofx.Equalizer;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

public class a_2 extends DialogFragment {
    public static int x0 = 0xFF202020, v0 = 0xFFFFFFFF, w0 = 0xFF2196F3;
    /** Dismissed, and shown by its owner (set by the caller before adding it). */
    public boolean e0, f0;
    /** The equalizer shown; null until the view is made or when the device has none. */
    public Equalizer equalizer;

    /** Sets the arguments. */
    public void S(Bundle args) {
        setArguments(args);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle state) {
        Context context = inflater.getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(x0);
        int pad = (int) (16 * context.getResources().getDisplayMetrics().density);
        root.setPadding(pad, pad, pad, pad);
        root.addView(label(context, "Equalizer"));
        Bundle args = getArguments();
        int session = args == null ? 0 : args.getInt("audio_session_id", 0);
        try {
            if (equalizer == null) {
                equalizer = new Equalizer(0, session);
                equalizer.setEnabled(true);
            }
        } catch (RuntimeException ex) {
            equalizer = null;
            root.addView(label(context, "Equalizer not available"));
            return root;
        }
        short[] range = equalizer.getBandLevelRange();
        if (range[0] >= range[1]) {
            range = new short[] {-1500, 1500}; // no range reported: take +-15 dB
        }
        short min = range[0];
        short bands = equalizer.getNumberOfBands();
        for (short band = 0; band < bands; band++) {
            int hz = equalizer.getCenterFreq(band) / 1000;
            root.addView(label(context, hz >= 1000 ? hz / 1000 + " kHz" : hz + " Hz"));
            SeekBar bar = new SeekBar(context);
            bar.setMax(range[1] - range[0]);
            bar.setProgress(level(band) - min);
            bar.setProgressTintList(ColorStateList.valueOf(w0));
            bar.setThumbTintList(ColorStateList.valueOf(w0));
            short which = band;
            bar.setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
                @Override
                public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                    equalizer.setBandLevel(which, (short) (progress + min));
                }

                @Override
                public void onStartTrackingTouch(SeekBar seekBar) {
                }

                @Override
                public void onStopTrackingTouch(SeekBar seekBar) {
                }
            });
            root.addView(bar);
        }
        return root;
    }

    /** The band's level in millibels; 0 (flat) when the effect can't tell. */
    private short level(short band) {
        try {
            return equalizer.getBandLevel(band);
        } catch (RuntimeException ex) {
            return 0;
        }
    }

    private static TextView label(Context context, String text) {
        TextView view = new TextView(context);
        view.setText(text);
        view.setTextColor(v0);
        return view;
    }
}
